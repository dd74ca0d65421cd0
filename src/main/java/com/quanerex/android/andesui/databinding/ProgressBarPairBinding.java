/*
 * Holds two ProgressBars and uses the first as the binding's root.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBarPairBinding implements ViewBinding {
    public final ProgressBar firstSpinner;
    public final ProgressBar secondSpinner;

    public ProgressBarPairBinding(ProgressBar progressBar, ProgressBar progressBar2) {
        this.firstSpinner = progressBar;
        this.secondSpinner = progressBar2;
    }

    /**
     * secondSpinner is reachable only through its field, not through getRoot.
     */
    @Override
    public final View getRoot() {
        return this.firstSpinner;
    }
}
