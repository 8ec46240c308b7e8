package com.galrivan.TaoBaoNgheAn.common;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates rows that come and go, but not a row that is rebound in place.
 */
public class DefaultItemAnimatorNoChange extends DefaultItemAnimator {
    public DefaultItemAnimatorNoChange() {
        setSupportsChangeAnimations(false);
    }
}
