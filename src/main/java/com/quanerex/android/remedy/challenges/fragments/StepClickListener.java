/*
 * Dispatches clicks for two step-based screens: the constructor chooses the host's type, and the
 * kind is chosen per button. A non-null multiListHost selects the multi-list behavior; otherwise
 * the manual input host is used. Applying a value always goes through the fragment the host's
 * pager currently shows.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener of the manual input screen (applies the value of the current page or goes back)
 * and of the multi-list buttons (0 acts as a back press, 1 shows the previous step, and any other
 * value applies the value of the current page).
 */
public final class StepClickListener implements View.OnClickListener {

    public final int kind;

    public final ManualInputFragment host;
    /**
     * Null when the manual input constructor ran; onClick tests this field to pick a branch.
     */
    public final MultiListFragment multiListHost;

    public StepClickListener(ManualInputFragment host, int kind) {
        this.kind = kind;
        this.host = host;
        this.multiListHost = null;
    }

    public StepClickListener(MultiListFragment host, int kind) {
        this.kind = kind;
        this.host = null;
        this.multiListHost = host;
    }

    @Override
    public final void onClick(View v) {
        if (multiListHost != null) {
            switch (kind) {
                case 0:
                    MultiListFragment host = this.multiListHost;
                    int defaultIndex = MultiListFragment.DEFAULT_INDEX;
                    host.getActivity().onBackPressed();
                    break;

                case 1:
                    MultiListFragment stepHost = this.multiListHost;
                    defaultIndex = MultiListFragment.DEFAULT_INDEX;
                    stepHost.showPreviousStep();
                    break;

                default:
                    MultiListFragment inputHost = this.multiListHost;
                    // The page at the pager's current position must be a ManualInputFragment2, or
                    // the cast throws.
                    ManualInputFragment2 inputFragment = (ManualInputFragment2)inputHost.pagerAdapter.getFragment(inputHost.pager.getCurrentItem());
                    inputFragment.applyValue();
                    break;
            }
            return;
        }
        switch (kind) {
            case 0: {
                // Same lookup as in the multi-list case: the visible page must be a
                // ManualInputFragment2 for applyValue to run.
                ManualInputFragment fragment = host;
                ((ManualInputFragment2) fragment.adapter.getFragment(fragment.pager.getCurrentItem())).applyValue();
                break;
            }
            default: {
                Fragment fragment = host;
                int initialIndex = ManualInputFragment.INITIAL_INDEX;
                // Needs the fragment attached, since the back press goes through its activity.
                fragment.getActivity().onBackPressed();
            }
        }
    }
}
