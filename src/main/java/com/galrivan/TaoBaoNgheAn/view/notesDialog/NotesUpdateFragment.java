/*
 * Edits either a shop's note or a product's note, with obj.typeNote choosing both the service call
 * and the fields used. For the shop call the field starts from Note and OrderShopID is sent. For
 * any other typeNote it starts from Brand and OrderTempID is sent. The typed text is kept on send
 * and reaches the callback only after the service accepts.
 */
package com.galrivan.TaoBaoNgheAn.view.notesDialog;

import android.content.Context;
import android.text.InputType;

import com.galrivan.TaoBaoNgheAn.model.ProductModel;
import com.galrivan.TaoBaoNgheAn.view.InputDialogFragment;
import com.galrivan.TaoBaoNgheAn.view.commentDialog.CommentCallBack;

import java.util.HashMap;
import java.util.Map;

// a shop's or a product's note, as obj.typeNote says; the callback gets it once accepted
public class NotesUpdateFragment extends InputDialogFragment {

    private ProductModel obj;
    private CommentCallBack callBack;
    private String note;

    public NotesUpdateFragment(ProductModel obj, CommentCallBack callBack) {
        // The same typeNote test as in send picks the starting text, so the field shows the note
        // that will be replaced.
        super(ProductModel.UpdateShopNote.equals(obj.typeNote) ? obj.Note : obj.Brand, InputType.TYPE_CLASS_TEXT);
        this.obj = obj;
        this.callBack = callBack;
    }

    @Override
    protected void send(Context context, String text) {
        // Kept because onAccepted receives the reply, not the text; each new send overwrites it.
        note = text;
        Map<String, String> params = new HashMap<String, String>();
        params.put("Note", text);
        if(ProductModel.UpdateShopNote.equals(obj.typeNote)) {
            params.put("OrderShopID", ""+obj.OrderShopID);
        } else {
            params.put("OrderTempID", ""+obj.OrderTempID);
        }
        // typeNote is itself the URL that is posted to.
        post(context, obj.typeNote, params);
    }

    @Override
    protected void onAccepted(ProductModel reply) {
        callBack.onSend(note);
    }
}
