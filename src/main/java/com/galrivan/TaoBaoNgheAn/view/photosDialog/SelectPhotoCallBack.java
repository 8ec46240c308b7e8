/*
 * Callback interface with two void, parameterless methods, onCamera and onSelectPhoto, for
 * implementers to handle.
 */
package com.galrivan.TaoBaoNgheAn.view.photosDialog;

public interface SelectPhotoCallBack {
    void onCamera();

    void onSelectPhoto();
}
