/*
 * Holds the views of one cart_item row, each looked up once by id when the binding is built. A
 * nested LayoutContentBinding wraps the row's content container, whose list holds the shop's
 * product rows. Setting the shop as view model makes bindModel fill only the name and the note.
 * Visibility, colours, checkboxes and warehouse lines are left to CartItemVH.
 */
package com.galrivan.TaoBaoNgheAn.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

// cart_item: shows a shop's name and note; CartItemVH sets the rest
public class CartItemBinding extends BaseBinding {
    public final LayoutContentBinding content;
    public final View shopname, checkGoods, checkPackage, checkDelivery, btnCheck, btnPackage, btnDelivery;
    public final ImageView ivBackground, iv;
    public final TextView name, notes;
    public final CheckBox cb, cbPackage, cbDelivery;
    public final LinearLayout wareHouse;

    public CartItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The nested binding is built on the content view, not on the row root, so its
        // recyclerView and other fields are this row's own inner list.
        content = new LayoutContentBinding(component, root.findViewById(R.id.content));
        shopname = root.findViewById(R.id.shopname);
        checkGoods = root.findViewById(R.id.checkGoods);
        checkPackage = root.findViewById(R.id.checkPackage);
        checkDelivery = root.findViewById(R.id.checkDelivery);
        btnCheck = root.findViewById(R.id.btnCheck);
        btnPackage = root.findViewById(R.id.btnPackage);
        btnDelivery = root.findViewById(R.id.btnDelivery);
        ivBackground = root.findViewById(R.id.ivBackground);
        iv = root.findViewById(R.id.iv);
        name = root.findViewById(R.id.name);
        notes = root.findViewById(R.id.notes);
        cb = root.findViewById(R.id.cb);
        cbPackage = root.findViewById(R.id.cbPackage);
        cbDelivery = root.findViewById(R.id.cbDelivery);
        wareHouse = root.findViewById(R.id.wareHouse);
    }

    @Override
    protected void bindModel(ProductModel viewModel) {
        // Runs on each rebind. A null Name or Note shows as empty text.
        name.setText(viewModel.Name);
        notes.setText(viewModel.Note);
    }
}
