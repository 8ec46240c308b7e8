/*
 * Receives a product as the service sent it back, or one removed from its row.
 */
package com.galrivan.TaoBaoNgheAn.common.interfaces;

import com.galrivan.TaoBaoNgheAn.model.ProductModel;

public interface ProductModelSelect {
    void onSelect(ProductModel obj);

    void onProductRemoveItem(ProductModel obj);
}
