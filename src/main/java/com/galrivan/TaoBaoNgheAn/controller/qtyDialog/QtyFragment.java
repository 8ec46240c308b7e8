/*
 * Edits a product's quantity in a dialog that opens with the current Quantity. send validates the
 * trimmed text, then posts the product's OrderTempID and the text as Quantity to the
 * UpdateQuantity call. Once the service accepts, the updated product from the reply goes to the
 * listener's onSelect.
 */
package com.galrivan.TaoBaoNgheAn.controller.qtyDialog;

import android.content.Context;
import android.text.InputType;

import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.common.Utils;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelSelect;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;
import com.galrivan.TaoBaoNgheAn.view.InputDialogFragment;

import java.util.HashMap;
import java.util.Map;

// a product's quantity; the callback gets the service's updated product
public class QtyFragment extends InputDialogFragment {

    private ProductModel obj;
    private ProductModelSelect callBack;

    public QtyFragment(ProductModel obj, ProductModelSelect callBack) {
        super(""+obj.Quantity, InputType.TYPE_CLASS_NUMBER);
        this.obj = obj;
        this.callBack = callBack;
    }

    @Override
    protected void send(Context context, String text) {
        // a whole number from 1 that fits an int
        if(!text.matches("0*[1-9]\\d{0,8}")) {
            // Rejected text, such as "", "0" or ten digits, keeps the dialog open with a toast.
            // "007" passes and is sent as typed.
            Utils.showMsg(context, Utils.getMsg(context, R.string.qty_invalid));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderTempID", ""+obj.OrderTempID);
        params.put("Quantity", text);
        post(context, "https://api.example/webservice1.asmx/UpdateQuantity", params);
    }

    @Override
    protected void onAccepted(ProductModel reply) {
        // The reply, not the local obj, is passed on, so the row shows the service's quantity and
        // totals.
        callBack.onSelect(reply);
    }
}
