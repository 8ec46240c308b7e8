/*
 * Holds one product_item row's views, with a nested LayoutCloseBinding over its close part for the
 * delete button. Setting the product as view model makes bindModel fill the name, the unit and
 * total prices, and the note. Quantity, arrows and buttons are left to ProductItemVH.
 */
package com.galrivan.TaoBaoNgheAn.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

import java.util.Locale;

// product_item: shows a product's name, prices and note; ProductItemVH sets the rest
public class ProductItemBinding extends BaseBinding {
    public final LayoutCloseBinding close;
    public final TextView name, price, total, quantity, notes;
    public final ImageView ivBgPre, ivArrowPre;
    public final View btnPre, btnNext;

    public ProductItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Built on the close view inside the row, so btnClose is this row's own button.
        close = new LayoutCloseBinding(component, root.findViewById(R.id.close));
        name = root.findViewById(R.id.name);
        price = root.findViewById(R.id.price);
        total = root.findViewById(R.id.total);
        quantity = root.findViewById(R.id.quantity);
        notes = root.findViewById(R.id.notes);
        ivBgPre = root.findViewById(R.id.ivBgPre);
        ivArrowPre = root.findViewById(R.id.ivArrowPre);
        btnPre = root.findViewById(R.id.btnPre);
        btnNext = root.findViewById(R.id.btnNext);
    }

    @Override
    protected void bindModel(ProductModel viewModel) {
        name.setText(viewModel.Name);
        // Locale.US fixes the decimal dot and the grouping comma. For example, PriceCNY 45.5 and
        // PriceVN 163800 give "¥45.50 = 163,800 đ".
        price.setText(String.format(Locale.US, "¥%.2f = %,.0f đ", viewModel.PriceCNY, viewModel.PriceVN));
        total.setText(String.format(Locale.US, "Total ¥%.2f = %,.0f đ", viewModel.TotalPriceCNY, viewModel.TotalPriceVN));
        // Brand carries the product's note; NotesUpdateFragment edits the same field.
        notes.setText(viewModel.Brand);
    }
}
