/*
 * Shows a list of ProductModel items as RecyclerView rows. A model whose type is 1 gets an empty
 * placeholder view, and every other type gets a ProductItemVH built from the product_item layout.
 * Each holder receives this adapter and the callback, so a row can refresh or remove itself.
 * removeItem deletes one row, renumbers the rows after it and reports the removal. When the list
 * ends up empty, it also calls the callback's onSelect.
 */
package com.galrivan.TaoBaoNgheAn.controller.cart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelSelect;
import com.galrivan.TaoBaoNgheAn.controller.cart.vh.ProductItemVH;
import com.galrivan.TaoBaoNgheAn.databinding.ProductItemBinding;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    private String TAG = "ProductAdapter";
    private Context context;
    /**
     * The caller's list is held by reference, not copied, so insertItem and removeItem change that
     * same list object.
     */
    private List<ProductModel> productModelList;
    private ProductModelSelect callBack;

    public ProductAdapter(Context context, List<ProductModel> productModelList, ProductModelSelect callBack) {
        this.context = context;
        this.productModelList = productModelList;
        this.callBack = callBack;
    }
    public List<ProductModel> getList() {
        return productModelList;
    }

    public void updateItem(int index) {
        notifyItemChanged(index);
    }
    public void insertItem(ProductModel obj) {
        productModelList.add(obj);
        // After add, the new item sits at size-1. For example, a list of 3 grows to 4 and position
        // 3 is announced as inserted.
        notifyItemInserted(productModelList.size()-1);
    }
    /**
     * Replaces the list reference and redraws every row. A recycled CartItemVH uses this to show a
     * different shop's products.
     */
    public void update(List<ProductModel> productModelList) {
        this.productModelList = productModelList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // A type-1 row gets a bare View. Its holder is not a ProductItemVH, so onBindViewHolder
        // skips it.
        if(viewType == 1) {
            vh = new RecyclerView.ViewHolder(new View(context)) {};
        } else {
            ProductItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.getContext()),
                    R.layout.product_item,
                    viewGroup,
                    false);
            vh = new ProductItemVH(binding, context, this, callBack);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductModel obj = productModelList.get(position);
        if(viewHolder instanceof ProductItemVH) {
            ((ProductItemVH) viewHolder).bind(obj, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's view type is taken from the model's type field; type 1 gets an empty holder in
        // onCreateViewHolder.
        return productModelList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }

    /**
     * The loop acts only when n equals index, so an index outside 0..size-1 removes nothing. For
     * example, with 3 items and index 1, position 1 is removed and rows from 1 onward are rebound
     * with their new positions.
     */
    public void removeItem(ProductModel obj, int index) {
        if(productModelList == null) {
            return;
        }
        if(productModelList.size() != 0) {
            for (int n=0;n<productModelList.size();n++) {
                if(n != index) continue;
                productModelList.remove(n);
                notifyItemRemoved(n);
                // Later rows must rebind because each holder stores its position when it is bound.
                notifyItemRangeChanged(n, getItemCount());
                if(callBack != null) {
                    callBack.onProductRemoveItem(obj);
                }
                break;
            }
            // onSelect fires only once the list is empty. CartItemVH uses that call to drop the
            // whole shop row.
            if(callBack != null) {
                if(productModelList.size() == 0) {
                    callBack.onSelect(obj);
                }
            }
        }
    }
}
