package com.galrivan.TaoBaoNgheAn.model;

import java.util.List;

/**
 * A web service reply: a cart, a shop with its products, a product, or a verdict (Code 1 accepted).
 */
public class ProductModel {
    // typeNote: the call that the note dialog makes
    public static final String UpdateShopNote = "https://api.example/webservice1.asmx/UpdateShopNote";
    public static final String UpdateNote = "https://api.example/webservice1.asmx/UpdateNote";

    public int Code, OrderShopID, OrderTempID, Quantity, type;
    public String Message, Name, Note, Brand, LinkProduct;
    public double PriceVN, PriceCNY, TotalPriceVN, TotalPriceCNY;
    public boolean IsCheckProduct, IsCheckPacked, IsCheckFastDelivery;
    public CheckModel ListCheck;
    public List<ProductModel> ListProduct;
    public WareHouseModel wareHouseFrom, wareHouseTo, shippingType;

    public boolean isBuy;
    public boolean enable = true, enablePackage = true, enableDelivery = true, enableUpdateShopNote = true;
    public String typeNote;
    public int indexItem;

    // which fee options a shop offers
    public static class CheckModel {
        public boolean IsShowFeeCheck, IsShowFeePacked, IsShowFeeFastDelivery;
    }
}
