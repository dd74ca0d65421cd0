package com.quanerex.android.remedy.unified_onboarding.challenges.logo;

import android.content.Intent;

import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoState;
import com.quanerex.android.remedy.unified_onboarding.core.pending_result.PendingResultHolder;

/**
 * The logo step's role of the merged androidx.camera.core.impl.b0, which stays out of the build
 * (its other roles name camera, pagination and tracing internals that stand nowhere). The logo
 * widget tells it when its image has loaded or failed; then the fragment shows its content.
 */
public final class LogoPresenter {

    public final LogoFragment fragment;
    public final boolean hasPendingResult;
    public final androidx.emoji2.viewsintegration.b pendingResult;

    public LogoPresenter(LogoFragment fragment, boolean hasPendingResult, androidx.emoji2.viewsintegration.b pendingResult) {
        this.fragment = fragment;
        this.hasPendingResult = hasPendingResult;
        this.pendingResult = pendingResult;
    }

    /** Without an image the challenge's own validations run. */
    public final void onLogoLoadFailed() {
        LogoViewModel viewModel = fragment.content;
        viewModel.validateFields(((LogoState) viewModel.challenge).validations);
        LogoFragment.showContent(fragment);
    }

    /**
     * An activity result that arrived while no fragment was attached (the picked or cropped
     * image) is handled now and then cleared, so it is not delivered again; without one, the
     * validations are collected.
     */
    public final void onLogoLoaded() {
        if (hasPendingResult) {
            fragment.handleImageResult(pendingResult.a_3, pendingResult.b, (Intent) pendingResult.c);
            PendingResultHolder.instance.result = null;
        } else {
            fragment.content.collectValidations();
        }
        LogoFragment.showContent(fragment);
    }
}
