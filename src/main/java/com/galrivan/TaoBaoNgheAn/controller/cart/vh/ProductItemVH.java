/*
 * Binds one product row inside a shop's nested list. The row offers quantity editing through
 * QtyFragment, deletion after a confirmation dialog, opening the product link and editing a note.
 * Click handlers store the row position in obj.indexItem, and the asynchronous dialog and network
 * callbacks later use it to refresh or remove the correct row through productAdapter. A delete
 * sends deleteOrderTemp. Success removes the row via ProductAdapter.removeItem, which reports up
 * through the callbacks, while failure re-enables the row.
 */
package com.galrivan.TaoBaoNgheAn.controller.cart.vh;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.TaoBaoNgheAn.MainActivity;
import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.common.HttpRequest;
import com.galrivan.TaoBaoNgheAn.common.PrefManager;
import com.galrivan.TaoBaoNgheAn.common.Utils;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelCallBack;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelSelect;
import com.galrivan.TaoBaoNgheAn.controller.cart.ProductAdapter;
import com.galrivan.TaoBaoNgheAn.controller.order.OrderFragment;
import com.galrivan.TaoBaoNgheAn.controller.qtyDialog.QtyFragment;
import com.galrivan.TaoBaoNgheAn.databinding.ProductItemBinding;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;
import com.galrivan.TaoBaoNgheAn.view.commentDialog.CommentCallBack;
import com.galrivan.TaoBaoNgheAn.view.confirmDialog.ConfirmDialog;
import com.galrivan.TaoBaoNgheAn.view.confirmDialog.ConfirmDialogCallBack;
import com.galrivan.TaoBaoNgheAn.view.notesDialog.NotesUpdateFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ProductItemVH extends RecyclerView.ViewHolder {

    private String TAG = "ProductItemVH";
    private Context context;
    private ProductItemBinding binding;
    private ProductAdapter productAdapter;
    private ProductModelSelect callBack;

    public ProductItemVH(ProductItemBinding binding, Context context, ProductAdapter productAdapter,
                         ProductModelSelect callBack) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.callBack = callBack;
        this.productAdapter = productAdapter;
    }

    public void bind(final ProductModel obj, final int position) {

        binding.setViewModel(obj);

        binding.quantity.setText(""+obj.Quantity);
        // A quantity of 1 or less shows a gray, unrotated arrow. Anything higher shows a green
        // background with a white arrow turned 180 degrees. For example, Quantity 1 is gray and 3
        // is green.
        if(obj.Quantity <= 1) {
            binding.ivBgPre.setImageResource(R.drawable.ic_arrow_background_gray);
            binding.ivArrowPre.setImageResource(R.drawable.ic_arrow_gray);
            binding.ivArrowPre.setRotation(0);
        } else {
            binding.ivBgPre.setImageResource(R.drawable.ic_arrow_background_green);
            binding.ivArrowPre.setImageResource(R.drawable.ic_arrow_white);
            binding.ivArrowPre.setRotation(180);
        }
        // Both buttons open the same quantity dialog. indexItem is set first so the dialog's
        // callback refreshes this row.
        binding.btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obj.indexItem = position;
                popup(obj);
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obj.indexItem = position;
                popup(obj);
            }
        });

        binding.close.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(context,
                        Utils.getMsg(context,R.string.app_name),
                        Utils.getMsg(context,R.string.delete_product),
                        Utils.getMsg(context,R.string.yes),
                        Utils.getMsg(context,R.string.no),
                        new ConfirmDialogCallBack() {
                            @Override
                            public void onConfirm() {
                                // The delete goes ahead only when a callback exists and obj.enable
                                // is true. deleteOrderTemp clears enable, so confirming again
                                // during a pending request does nothing.
                                if(callBack != null) {
                                    if(!obj.enable) return;
                                    obj.indexItem = position;
                                    deleteOrderTemp(obj);
                                }
                            }
                            @Override
                            public void onCancel() {
                            }
                        }).create().show();
            }
        });
        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link is opened only when Utils.isNull reports it non-empty. addFragment does
                // nothing unless the context is a MainActivity.
                if(!Utils.isNull(obj.LinkProduct)) {
                    addFragment(new OrderFragment(obj.LinkProduct));
                }
            }
        });

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes(obj, position);
            }
        });
    }

    // notes
    private void notes(ProductModel obj, int position) {
        // Tags the model with UpdateNote before the dialog receives it. The returned text is
        // stored in Brand, the same field the quantity dialog copies back.
        obj.typeNote = ProductModel.UpdateNote;
        NotesUpdateFragment dialogFragment = new NotesUpdateFragment(obj, new CommentCallBack() {
            @Override
            public void onSend(String msg) {
                obj.Brand = msg;
                if(productAdapter != null) {
                    productAdapter.notifyItemChanged(position);
                }
            }
        });
        // The context must be a FragmentActivity, or this cast throws.
        dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "NotesFragment");
    }

    private void addFragment(Fragment fragment) {
        if(context instanceof MainActivity) {
            ((MainActivity) context).addFragment(fragment);
        }
    }
    private void popup(ProductModel obj) {
        // open dialog
        QtyFragment dialogFragment = new QtyFragment(obj, new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel productModel) {
                // The chosen quantity, the unit and total prices in both currencies, and Brand are
                // copied from the dialog's result into this row's model. Nothing changes when
                // callBack or context is null.
                if(callBack != null) {
                    if(context == null) return;
                    obj.Quantity = productModel.Quantity;
                    obj.PriceVN = productModel.PriceVN;
                    obj.PriceCNY = productModel.PriceCNY;
                    obj.TotalPriceVN = productModel.TotalPriceVN;
                    obj.TotalPriceCNY = productModel.TotalPriceCNY;
                    obj.Brand = productModel.Brand;
                    if(productAdapter != null) {
                        // indexItem was set by the click that opened the dialog, so the correct
                        // row is redrawn.
                        productAdapter.notifyItemChanged(obj.indexItem);
                    }
                }
            }
            @Override
            public void onProductRemoveItem(ProductModel productModel) {
            }
        });
        dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "QtyFragment");
    }

    // stop loading
    private void stopLoading(ProductModel obj, String message) {
        // Shows any message, then re-enables the delete and redraws the row at indexItem.
        if(!Utils.isNull(message)) {
            Utils.showMsg(context, message);
        }
        obj.enable = true;
        if(productAdapter != null) {
            productAdapter.notifyItemChanged(obj.indexItem);
        }
    }

    private void deleteOrderTemp(ProductModel productModel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UID", ""+new PrefManager(context).userId());
        params.put("OrderShopID", ""+productModel.OrderShopID);
        params.put("OrderTempID", ""+productModel.OrderTempID);

        Log.d(TAG, "deleteOrderTemp params:"+new Gson().toJson(params));
        params.put("Key", "YOUR_SERVICE_KEY");
        // Disabled until the reply arrives, which blocks repeated delete requests.
        productModel.enable = false;
        new HttpRequest().deleteOrderTemp(context, Request.Method.POST, params, "https://api.example/webservice1.asmx/deleteOrderTemp",
                new ProductModelCallBack() {
                    @Override
                    public void onSuccess(ProductModel obj) {
                        if(context == null) return;
                        String message = "Success";
                        if(obj != null && obj.Message != null && obj.Message.length() != 0) {
                            message = obj.Message;
                        }
                        if(productAdapter != null) {
                            // On success the row is removed rather than re-enabled.
                            // ProductAdapter.removeItem then reports the removal, and if the shop
                            // has no products left, it calls onSelect so CartItemVH drops the shop
                            // row.
                            productAdapter.removeItem(productModel, productModel.indexItem);
                        }
                        Utils.showMsg(context,message);
                    }

                    @Override
                    public void onFail(ProductModel obj) {
                        if(context == null) return;
                        String message = "Fail";
                        if(obj != null && obj.Message != null && obj.Message.length() != 0) {
                            message = obj.Message;
                        }
                        // On failure the row stays. It is re-enabled and the server's message or
                        // "Fail" is shown.
                        stopLoading(productModel, message);
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        if(context == null) return;
                        stopLoading(productModel, error.toString());
                    }
                });
    }


}
