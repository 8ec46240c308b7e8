/*
 * Shows one shop entry of the cart. The row has its header, three fee checkboxes, warehouse and
 * shipping views, a shop note, and a nested product list driven by its own ProductAdapter. Tapping
 * a fee button sends the requested new value to a web service and disables that button until a
 * reply arrives. The local flag flips only on success, and stopLoading then re-enables the button
 * and redraws the row through cartAdapter. When the nested list loses its last product, this shop
 * row is removed from cartAdapter and the event is passed to the outer callback. Tapping the
 * background toggles isBuy and reports the selection.
 */
package com.galrivan.TaoBaoNgheAn.controller.cart.vh;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.common.DefaultItemAnimatorNoChange;
import com.galrivan.TaoBaoNgheAn.common.HttpRequest;
import com.galrivan.TaoBaoNgheAn.common.PrefManager;
import com.galrivan.TaoBaoNgheAn.common.Utils;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelCallBack;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelSelect;
import com.galrivan.TaoBaoNgheAn.controller.cart.CartAdapter;
import com.galrivan.TaoBaoNgheAn.controller.cart.ProductAdapter;
import com.galrivan.TaoBaoNgheAn.controller.wareHouse.WareHouseItem;
import com.galrivan.TaoBaoNgheAn.databinding.CartItemBinding;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;
import com.galrivan.TaoBaoNgheAn.model.WareHouseModel;
import com.galrivan.TaoBaoNgheAn.view.commentDialog.CommentCallBack;
import com.galrivan.TaoBaoNgheAn.view.notesDialog.NotesUpdateFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartItemVH extends RecyclerView.ViewHolder {

    private String TAG = "CartItemVH";
    private Context context;
    private ProductAdapter productAdapter;
    private CartItemBinding binding;
    /**
     * This is the outer listener. It receives product removals and selection changes, including
     * those passed up from the nested list.
     */
    private ProductModelSelect callBack;
    private CartAdapter cartAdapter;

    public CartItemVH(CartItemBinding binding, Context context, ProductModelSelect callBack,
                      CartAdapter cartAdapter) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.callBack = callBack;
        this.cartAdapter = cartAdapter;
        // The nested adapter is created once per holder and reused on each bind, where update
        // swaps in the shop's product list.
        this.productAdapter = new ProductAdapter(context, new ArrayList<>(), new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel obj) {
                // getAdapterPosition is read when the callback runs, not when the row was bound,
                // so it removes this shop row at its current place. ProductAdapter calls onSelect
                // only after its list becomes empty.
                cartAdapter.removeItem(getAdapterPosition());
                if(callBack != null) {
                    callBack.onSelect(obj);
                }
            }

            @Override
            public void onProductRemoveItem(ProductModel obj) {
                if(callBack != null) {
                    callBack.onProductRemoveItem(obj);
                }
            }
        });
        this.binding.content.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.binding.content.recyclerView.setAdapter(productAdapter);
        this.binding.content.recyclerView.setItemAnimator(new DefaultItemAnimatorNoChange());
        // Any exception here is only printed, so building the holder still completes.
        try {
            this.binding.content.recyclerView.setNestedScrollingEnabled(false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void bind(final ProductModel obj, final int position) {

        binding.setViewModel(obj);

        binding.content.btnReload.setVisibility(View.GONE);
        binding.content.progressBar.setVisibility(View.GONE);
        binding.content.tvNodata.setVisibility(View.GONE);

        // A missing list is replaced with an empty one and stored back on the model. The nested
        // adapter then works on obj.ListProduct itself, so removing a product there removes it
        // from the model too.
        if(obj.ListProduct == null) {
            obj.ListProduct = new ArrayList<>();
        }
        productAdapter.update(obj.ListProduct);
        binding.cb.setChecked(obj.IsCheckProduct);
        binding.cbPackage.setChecked(obj.IsCheckPacked);
        binding.cbDelivery.setChecked(obj.IsCheckFastDelivery);
        // obj.ListCheck is read without a null check, so it must be non-null whenever a row is
        // bound.
        binding.checkGoods.setVisibility(obj.ListCheck.IsShowFeeCheck?View.VISIBLE:View.GONE);
        binding.checkPackage.setVisibility(obj.ListCheck.IsShowFeePacked?View.VISIBLE:View.GONE);
        binding.checkDelivery.setVisibility(obj.ListCheck.IsShowFeeFastDelivery?View.VISIBLE:View.GONE);

        // Each fee button is gated by its own enable flag. UpdateCheck clears that flag before
        // sending and stopLoading sets it again, so taps made while a request is pending are
        // ignored.
        binding.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!obj.enable) return;
                UpdateCheck(obj, position, "https://api.example/webservice1.asmx/UpdateFeeCheck");
            }
        });
        binding.btnPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!obj.enablePackage) return;
                UpdateCheck(obj, position, "https://api.example/webservice1.asmx/UpdateFeePacked");
            }
        });
        binding.btnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!obj.enableDelivery) return;
                UpdateCheck(obj, position, "https://api.example/webservice1.asmx/UpdateFastDelivery");
            }
        });

        // Holders are recycled, so old children are cleared first. Without this, every bind would
        // append three more views.
        binding.wareHouse.removeAllViews();
        binding.wareHouse.addView(new WareHouseItem(context, obj.wareHouseFrom, WareHouseModel.FROM));
        binding.wareHouse.addView(new WareHouseItem(context, obj.wareHouseTo, WareHouseModel.TO));
        binding.wareHouse.addView(new WareHouseItem(context, obj.shippingType, WareHouseModel.SHIP));

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes(obj, position);
            }
        });
        binding.ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isBuy and redraws this row with the styling below. The position used is
                // the one captured at bind time.
                obj.isBuy = !obj.isBuy;
                cartAdapter.notifyItemChanged(position);
                if (callBack != null) {
                    callBack.onSelect(obj);
                }
            }
        });

        // When isBuy is set, the header turns red and the name white. Otherwise the header uses
        // the divider color and the name is black.
        binding.iv.setVisibility(obj.isBuy?View.VISIBLE:View.GONE);
        binding.shopname.setBackgroundColor(Utils.getColor(context, obj.isBuy?R.color.colorRed:R.color.color_divide));
        binding.name.setTextColor(Utils.getColor(context, obj.isBuy?R.color.colorWhite:R.color.colorBlack));

    }

    // stop loading
    private void stopLoading(ProductModel obj, String message, int position, String url) {
        // Re-enables only the button whose service matched the request. The row is then refreshed
        // so the checkboxes show the current flags, and the message is shown unless Utils.isNull
        // reports it empty.
        if(url.equals("https://api.example/webservice1.asmx/UpdateFeeCheck")) {
            obj.enable = true;
        } else if(url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
            obj.enablePackage = true;
        }
        else if(url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
            obj.enableDelivery = true;
        }
        else if(url.equals("https://api.example/webservice1.asmx/UpdateShopNote")) {
            obj.enableUpdateShopNote = true;
        }
        if(cartAdapter != null) {
            cartAdapter.updateItem(position);
        }
        if(!Utils.isNull(message)) {
            Utils.showMsg(context, message);
        }
    }

    // notes
    private void notes(ProductModel obj, int position) {
        // Tags the model with UpdateShopNote before the dialog receives it; ProductItemVH uses
        // UpdateNote instead. The text that is sent back is stored in Note and the row is redrawn.
        obj.typeNote = ProductModel.UpdateShopNote;
        NotesUpdateFragment dialogFragment = new NotesUpdateFragment(obj, new CommentCallBack() {
            @Override
            public void onSend(String msg) {
                obj.Note = msg;
                if(cartAdapter != null) {
                    cartAdapter.notifyItemChanged(position);
                }
            }
        });
        // The cast requires the holder's context to be a FragmentActivity; any other context
        // throws ClassCastException.
        dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "NotesFragment");
    }

    private void UpdateCheck(ProductModel productModel, int position, String url) {
        // status is the requested new value, the opposite of the current flag. The IsCheckProduct
        // default covers the fee-check service. For example, with IsCheckPacked false, the packing
        // request sends chk "true". The local flag stays unchanged until onSuccess.
        boolean status = !productModel.IsCheckProduct;
        if(url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
            status = !productModel.IsCheckPacked;
        } else if(url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
            status = !productModel.IsCheckFastDelivery;
        }
        Map<String, String> params = new HashMap<String, String>();
        // All values are turned into strings by concatenating with "". PrefManager supplies the
        // user id.
        params.put("UID", ""+new PrefManager(context).userId());
        params.put("OrderShopID", ""+productModel.OrderShopID);
        params.put("chk", ""+status);

        Log.d(TAG, "UpdateFeeCheck params:"+new Gson().toJson(params));
        // Key is added after the log call, so the logged JSON leaves it out.
        params.put("Key", "YOUR_SERVICE_KEY");
        // Disables only the button that matches this request until a reply comes back.
        if(url.equals("https://api.example/webservice1.asmx/UpdateFeeCheck")) {
            productModel.enable = false;
        } else if(url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
            productModel.enablePackage = false;
        }
        else if(url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
            productModel.enableDelivery = false;
        }
        else if(url.equals("https://api.example/webservice1.asmx/UpdateShopNote")) {
            // For the shop-note service, the row is redrawn at once and the parameters are rebuilt
            // with Note in place of chk.
            productModel.enableUpdateShopNote = false;
            cartAdapter.notifyItemChanged(position);
            params = new HashMap<String, String>();
            params.put("UID", ""+new PrefManager(context).userId());
            params.put("Note", ""+productModel.Note);
            params.put("OrderShopID", ""+productModel.OrderShopID);
            Log.d(TAG, "UpdateShopNote params:"+new Gson().toJson(params));
            params.put("Key", "YOUR_SERVICE_KEY");
        }
        new HttpRequest().UpdateFeeCheck(context, Request.Method.POST, params, url,
                new ProductModelCallBack() {
                    @Override
                    public void onSuccess(ProductModel obj) {
                        // Each callback returns early when context is null, leaving the model
                        // untouched.
                        if(context == null) return;
                        // The message defaults to "Success" unless the reply carries a non-empty
                        // Message.
                        String message = "Success";
                        if(obj != null && obj.Message != null && obj.Message.length() != 0) {
                            message = obj.Message;
                        }
                        // The matching flag is flipped only here, after the server accepts the
                        // change. For example, IsCheckPacked goes from false to true only on a
                        // successful packing request.
                        if(url.equals("https://api.example/webservice1.asmx/UpdateFeeCheck")) {
                            productModel.IsCheckProduct = !productModel.IsCheckProduct;
                        } else if(url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
                            productModel.IsCheckPacked = !productModel.IsCheckPacked;
                        }
                        else if(url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
                            productModel.IsCheckFastDelivery = !productModel.IsCheckFastDelivery;
                        }
                        stopLoading(productModel, message, position, url);
                    }

                    @Override
                    public void onFail(ProductModel obj) {
                        if(context == null) return;
                        // On failure no flag changes. stopLoading still re-enables the button and
                        // shows the server's message or "Fail".
                        String message = "Fail";
                        if(obj != null && obj.Message != null && obj.Message.length() != 0) {
                            message = obj.Message;
                        }
                        stopLoading(productModel, message, position, url);
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        if(context == null) return;
                        // On a network error, the error's text is shown and the button is
                        // re-enabled.
                        stopLoading(productModel, error.toString(), position, url);
                    }
                });
    }



}
