/*
 * Click handler for ReviewInfoFragment's two buttons. Selector 0 passes the ReviewInfo's primary
 * button to handleAction, and any other selector passes its secondary button. The button is read
 * from the stored ReviewInfo at click time, not when the listener is built.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.remedy.dtos.ReviewInfo;

public final class ReviewInfoClickListener implements View.OnClickListener {

    public final int selector;
    public final ReviewInfoFragment fragment;
    public final ReviewInfo reviewInfo;

    public ReviewInfoClickListener(final ReviewInfoFragment ReviewInfoFragment, final ReviewInfo ReviewInfo, int i) {
        this.selector = i;
        this.fragment = ReviewInfoFragment;
        this.reviewInfo = ReviewInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                final ReviewInfoFragment reviewInfoFragment = this.fragment;
                final ReviewInfo reviewInfo = this.reviewInfo;
                int i = ReviewInfoFragment.defaultValue;
                reviewInfoFragment.handleAction(reviewInfo.getPrimaryButton());
                return;
            // Every selector other than 0 lands here, so 1, and any other value, uses the
            // secondary button.
            default:
                final ReviewInfoFragment reviewInfoFragment2 = this.fragment;
                final ReviewInfo reviewInfo2 = this.reviewInfo;
                int i2 = ReviewInfoFragment.defaultValue;
                reviewInfoFragment2.handleAction(reviewInfo2.getSecondaryButton());
                return;
        }
    }
}
