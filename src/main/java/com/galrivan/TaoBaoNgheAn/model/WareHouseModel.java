package com.galrivan.TaoBaoNgheAn.model;

// a shop's warehouse or shipping type; FROM, TO and SHIP say which one a row shows
public class WareHouseModel {
    public static final int FROM = 0;
    public static final int TO = 1;
    public static final int SHIP = 2;

    public String Name;
}
