package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener of the manual input screen: applies the value of the current page or goes back.
 */
public final class StepClickListener implements View.OnClickListener {

    /**
     * 0 applies the value of the current pager page. Any other value goes back.
     */
    public final int kind;

    public final ManualInputFragment host;

    public StepClickListener(ManualInputFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The page at the current item must be a ManualInputFragment2, or this cast fails.
                ManualInputFragment fragment = host;
                ((ManualInputFragment2) fragment.pagerAdapter.b(fragment.pager.getCurrentItem())).applyValue();
                break;
            }
            default: {
                Fragment fragment = host;
                int initialIndex = ManualInputFragment.INITIAL_INDEX;
                // The fragment must be attached to an activity when clicked.
                fragment.getActivity().onBackPressed();
            }
        }
    }
}
