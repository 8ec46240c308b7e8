/*
 * A text row with the label at index type in warehouse_types, then ": " and the warehouse's name.
 * The text ends after the colon when the warehouse is null.
 */
package com.galrivan.TaoBaoNgheAn.controller.wareHouse;

import android.content.Context;
import android.widget.TextView;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.model.WareHouseModel;

// a cart row's warehouse: its type's label and its name
public class WareHouseItem extends TextView {

    public WareHouseItem(Context context, WareHouseModel wareHouse, int type) {
        super(context);
        setText(getResources().getStringArray(R.array.warehouse_types)[type] + ": "
                + (wareHouse == null ? "" : wareHouse.Name));
    }
}
