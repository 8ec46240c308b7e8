/*
 * Holds the four views of layout_content. This layout is MainActivity's screen and is also nested
 * inside each shop row. The owner sets the list's adapter and toggles the progress bar, the reload
 * button and the no-data text. It has no model fields of its own.
 */
package com.galrivan.TaoBaoNgheAn.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrivan.TaoBaoNgheAn.R;

// layout_content: a list with its loading, reload and no-data views
public class LayoutContentBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Button btnReload;
    public final TextView tvNodata;

    public LayoutContentBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        btnReload = root.findViewById(R.id.btnReload);
        tvNodata = root.findViewById(R.id.tvNodata);
    }
}
