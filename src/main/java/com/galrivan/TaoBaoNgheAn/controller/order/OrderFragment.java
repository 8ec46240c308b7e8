/*
 * Shows a product's page in a white WebView. A plain WebViewClient makes followed links load
 * inside the view rather than leaving the app. The link comes from the constructor and is loaded
 * each time the view is created.
 */
package com.galrivan.TaoBaoNgheAn.controller.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A product's page at its shop, over the cart.
 */
public class OrderFragment extends Fragment {

    private String link;

    public OrderFragment(String link) {
        this.link = link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext() is the host activity once the fragment is attached.
        WebView webView = new WebView(getContext());
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
        return webView;
    }
}
