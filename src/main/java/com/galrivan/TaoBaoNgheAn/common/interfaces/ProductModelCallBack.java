package com.galrivan.TaoBaoNgheAn.common.interfaces;

import com.android.volley.VolleyError;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

// a web service call: accepted (Code 1), refused, or not answered
public interface ProductModelCallBack {
    void onSuccess(ProductModel obj);

    void onFail(ProductModel obj);

    void onVolleyError(VolleyError error);
}
