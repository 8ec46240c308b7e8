/*
 * Receives the answer from ConfirmDialog's two buttons.
 */
package com.galrivan.TaoBaoNgheAn.view.confirmDialog;

public interface ConfirmDialogCallBack {
    void onConfirm();

    void onCancel();
}
