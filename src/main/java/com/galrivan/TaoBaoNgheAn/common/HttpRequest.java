package com.galrivan.TaoBaoNgheAn.common;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelCallBack;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Calls of the web service: params go as form fields; the reply is a ProductModel, Code 1 accepted.
 */
public class HttpRequest {
    private static RequestQueue queue;

    public void deleteOrderTemp(Context context, int method, Map<String, String> params, String url,
                                ProductModelCallBack callBack) {
        UpdateFeeCheck(context, method, params, url, callBack);
    }

    // posts to any call of the service, as CartItemVH does for the shop's note too
    public void UpdateFeeCheck(Context context, int method, final Map<String, String> params, String url,
                               final ProductModelCallBack callBack) {
        if(queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        // The URLs name the default host; the host setting takes its place.
        url = url.replace(PrefManager.HOST, new PrefManager(context).host());
        queue.add(new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProductModel obj = new Gson().fromJson(response, ProductModel.class);
                if(obj != null && obj.Code == 1) {
                    callBack.onSuccess(obj);
                } else {
                    callBack.onFail(obj);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onVolleyError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
