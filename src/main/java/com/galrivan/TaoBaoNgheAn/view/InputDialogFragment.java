/*
 * Base for one-field dialogs that send a value to the web service. onCreateView fills the field
 * with the text and input type from the constructor. The send button passes the trimmed text to
 * the subclass's send, which validates it, builds params and calls post. post adds the user id and
 * key and posts them. Acceptance calls onAccepted and then closes the dialog. Refusal or no answer
 * only toasts, leaving the dialog open for another try.
 */
package com.galrivan.TaoBaoNgheAn.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.TaoBaoNgheAn.R;
import com.galrivan.TaoBaoNgheAn.common.HttpRequest;
import com.galrivan.TaoBaoNgheAn.common.PrefManager;
import com.galrivan.TaoBaoNgheAn.common.Utils;
import com.galrivan.TaoBaoNgheAn.common.interfaces.ProductModelCallBack;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

import java.util.Map;

/**
 * A dialog whose button sends its text field to the web service; it closes once the service
 * accepts, else shows the message.
 */
public abstract class InputDialogFragment extends DialogFragment {

    /**
     * The field's starting text; a null value leaves the field empty.
     */
    private String text;
    private int inputType;

    protected InputDialogFragment(String text, int inputType) {
        this.text = text;
        this.inputType = inputType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input, container, false);
        final EditText edit = view.findViewById(R.id.edit);
        edit.setInputType(inputType);
        edit.setText(text);
        view.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so "  3 " reaches send as "3".
                send(v.getContext(), edit.getText().toString().trim());
            }
        });
        return view;
    }

    protected abstract void send(Context context, String text);

    protected abstract void onAccepted(ProductModel reply);

    // posts the params, with the user id and the key, to url
    protected void post(final Context context, String url, Map<String, String> params) {
        // The caller's map is changed in place, and any UID or Key already in it is overwritten.
        params.put("UID", ""+new PrefManager(context).userId());
        params.put("Key", "YOUR_SERVICE_KEY");
        new HttpRequest().UpdateFeeCheck(context, Request.Method.POST, params, url, new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel reply) {
                // onAccepted runs before dismiss, so the result is handed on while the dialog is
                // still showing.
                onAccepted(reply);
                dismiss();
            }

            @Override
            public void onFail(ProductModel reply) {
                // A missing reply or a blank Message falls back to "Fail", and the dialog stays
                // open.
                Utils.showMsg(context, reply != null && !Utils.isNull(reply.Message) ? reply.Message : "Fail");
            }

            @Override
            public void onVolleyError(VolleyError error) {
                Utils.showMsg(context, error.toString());
            }
        });
    }
}
