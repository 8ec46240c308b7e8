/*
 * Receives a note's text once the service has accepted it.
 */
package com.galrivan.TaoBaoNgheAn.view.commentDialog;

public interface CommentCallBack {
    void onSend(String msg);
}
