/*
 * Back-press handler that publishes a bundle with on_back set to "true" on the "boosters_topic"
 * channel of DataDispatcher. The list fragments pass flow type 0 for current and 1 for finished,
 * and every flow type dispatches the same bundle.
 */
package com.tortadex.android.boosters.mvvm;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.quanerex.android.data_dispatcher.core.DataDispatcher;

import unnamed.CameraOptionsHelper;

public final class BoostersBackCallback extends OnBackPressedCallback {
    public final int flowType;

    public BoostersBackCallback(int i) {
        // Constructed enabled, so it handles back as soon as it is added to a dispatcher.
        super(true);
        this.flowType = i;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        int i = this.flowType;
        if (i == 0) {
            Bundle bundle = CameraOptionsHelper.createBundle("on_back", "true");
            DataDispatcher.INSTANCE.dispatch("boosters_topic", bundle);
        } else {
            Bundle bundle = CameraOptionsHelper.createBundle("on_back", "true");
            DataDispatcher.INSTANCE.dispatch("boosters_topic", bundle);
        }
    }
}
