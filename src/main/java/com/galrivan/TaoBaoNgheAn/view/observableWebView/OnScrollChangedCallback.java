/*
 * Single-method callback interface whose onScroll receives four int values: l, t, oldl and oldt.
 */
package com.galrivan.TaoBaoNgheAn.view.observableWebView;

public interface OnScrollChangedCallback {
    void onScroll(int l, int t, int oldl, int oldt);
}
