/*
 * Binds the delete button in a product row's close part; it fills nothing from the view model.
 */
package com.galrivan.TaoBaoNgheAn.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.galrivan.TaoBaoNgheAn.R;

// layout_close: a product row's delete button
public class LayoutCloseBinding extends BaseBinding {
    public final Button btnClose;

    public LayoutCloseBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnClose = root.findViewById(R.id.btnClose);
    }
}
