/*
 * Loads the signed-in user's cart from the web service and shows it as a list of shop rows.
 * onCreate sets up the list and the reload button, then calls getOrderTemp. getOrderTemp posts the
 * user id and key, showing only the progress bar while the call runs. If the service accepts, the
 * reply's ListProduct becomes a CartAdapter's data, and the no-data text shows when that list is
 * empty. If the service refuses or does not answer, stopLoading hides the bar, shows the reload
 * button and toasts the message. addFragment stacks a fragment over the whole content view.
 */
package com.galrivan.TaoBaoNgheAn;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.TaoBaoNgheAn.common.DefaultItemAnimatorNoChange;
import com.galrivan.TaoBaoNgheAn.common.HttpRequest;
import com.galrivan.TaoBaoNgheAn.common.PrefManager;
import com.galrivan.TaoBaoNgheAn.common.Utils;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelCallBack;
import com.galrivan.TaoBaoNgheAn.controller.cart.CartAdapter;
import com.galrivan.TaoBaoNgheAn.databinding.LayoutContentBinding;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// the cart: one row per shop, each with its products
public class MainActivity extends FragmentActivity {

    /**
     * Set in onCreate before the first load; every request callback below reads it.
     */
    private LayoutContentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_content);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shop rows are rebound in place after service calls, so change animations are off and a
        // rebound row does not cross-fade.
        binding.recyclerView.setItemAnimator(new DefaultItemAnimatorNoChange());
        binding.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload repeats the same request from scratch, resetting the views as on first
                // load.
                getOrderTemp();
            }
        });
        getOrderTemp();
    }

    public void addFragment(Fragment fragment) {
        // android.R.id.content is the activity's root container, so the fragment covers the whole
        // cart. addToBackStack lets Back pop it off again.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    private void getOrderTemp() {
        // Each load starts with only the progress bar visible; the outcome decides whether the
        // no-data text or the reload button shows.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnReload.setVisibility(View.GONE);
        binding.tvNodata.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        // userId is 0 when none is stored, so the request then sends UID "0".
        params.put("UID", ""+new PrefManager(this).userId());
        params.put("Key", "YOUR_SERVICE_KEY");
        // The URL names the default host; UpdateFeeCheck swaps in the stored host on every call.
        new HttpRequest().UpdateFeeCheck(this, Request.Method.POST, params, "https://api.example/webservice1.asmx/getOrderTemp",
                new ProductModelCallBack() {
                    @Override
                    public void onSuccess(ProductModel obj) {
                        binding.progressBar.setVisibility(View.GONE);
                        // A reply without ListProduct is treated as an empty cart, so the adapter
                        // never holds null.
                        if(obj.ListProduct == null) {
                            obj.ListProduct = new ArrayList<>();
                        }
                        binding.tvNodata.setVisibility(obj.ListProduct.isEmpty()?View.VISIBLE:View.GONE);
                        // No ProductModelSelect is given; the adapter hands null on to each row
                        // holder.
                        binding.recyclerView.setAdapter(new CartAdapter(MainActivity.this, obj.ListProduct, null));
                    }

                    @Override
                    public void onFail(ProductModel obj) {
                        // A missing reply or a blank Message falls back to "Fail".
                        stopLoading(obj != null && !Utils.isNull(obj.Message) ? obj.Message : "Fail");
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        stopLoading(error.toString());
                    }
                });
    }

    // stop loading
    private void stopLoading(String message) {
        binding.progressBar.setVisibility(View.GONE);
        binding.btnReload.setVisibility(View.VISIBLE);
        Utils.showMsg(this, message);
    }
}
