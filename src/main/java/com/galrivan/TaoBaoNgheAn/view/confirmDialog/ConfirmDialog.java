/*
 * Builds a yes-or-no alert with the given title, message and button labels. The positive button
 * calls onConfirm and the negative button calls onCancel. It is only a builder, so the caller
 * still has to show it.
 */
package com.galrivan.TaoBaoNgheAn.view.confirmDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes or no question; the answer goes to the callback.
 */
public class ConfirmDialog extends AlertDialog.Builder {

    public ConfirmDialog(Context context, String title, String message, String yes, String no,
                         final ConfirmDialogCallBack callBack) {
        super(context);
        setTitle(title);
        setMessage(message);
        setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog also dismisses the dialog after either button's listener runs.
                callBack.onConfirm();
            }
        });
        setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onCancel();
            }
        });
    }
}
