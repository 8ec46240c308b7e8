/*
 * Shows a cart's shops as rows, one CartItemVH per shop. Every row holder shares the same context,
 * listener and this adapter. Because holders get the adapter, a row can redraw or drop its shop
 * through updateItem and removeItem. The list is kept by reference, so removeItem also shrinks the
 * caller's list.
 */
package com.galrivan.TaoBaoNgheAn.controller.cart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelSelect;
import com.galrivan.TaoBaoNgheAn.controller.cart.vh.CartItemVH;
import com.galrivan.TaoBaoNgheAn.databinding.CartItemBinding;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

import java.util.List;

// the cart's rows, one per shop
public class CartAdapter extends RecyclerView.Adapter<CartItemVH> {

    private Context context;
    /**
     * The list MainActivity got from the reply, stored as is rather than copied.
     */
    private List<ProductModel> cartList;
    private ProductModelSelect callBack;

    public CartAdapter(Context context, List<ProductModel> cartList, ProductModelSelect callBack) {
        this.context = context;
        this.cartList = cartList;
        this.callBack = callBack;
    }

    public void updateItem(int index) {
        // Rebinds one shop row; with change animations off, it redraws in place.
        notifyItemChanged(index);
    }

    public void removeItem(int index) {
        // An index out of range throws here, before any notification is sent.
        cartList.remove(index);
        // Example: removing index 1 of 3 rows leaves getItemCount() at 2, so the range call below
        // rebinds 1 row, at position 1.
        notifyItemRemoved(index);
        // The rows after it rebind, as their holders keep the position of their last bind.
        notifyItemRangeChanged(index, getItemCount() - index);
    }

    @Override
    public CartItemVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CartItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.cart_item,
                viewGroup,
                false);
        // The holder gets this adapter so it can update or remove its own row.
        return new CartItemVH(binding, context, callBack, this);
    }

    @Override
    public void onBindViewHolder(CartItemVH viewHolder, int position) {
        // The position is passed along with the shop, and the holder keeps it until its next bind.
        viewHolder.bind(cartList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }
}
