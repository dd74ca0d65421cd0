package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

/**
 * One listener for the multi-list buttons, chosen by kind. 0 acts as a back press, 1 shows the
 * previous step, and any other value applies the value of the current page.
 */
public final class StepClickListener implements View.OnClickListener {

    public final int kind; // 0 = back, 1 = previous step, otherwise apply the input value
    public final MultiListFragment host;

    public StepClickListener(MultiListFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MultiListFragment host = this.host;
                int defaultIndex = MultiListFragment.DEFAULT_INDEX;
                host.getActivity().onBackPressed();
                break;

            case 1:
                MultiListFragment stepHost = this.host;
                defaultIndex = MultiListFragment.DEFAULT_INDEX;
                stepHost.showPreviousStep();
                break;

            default:
                MultiListFragment inputHost = this.host;
                // Expects the current page to be a ManualInputFragment2; only the next button of a
                // manual input step is given this kind.
                ManualInputFragment2 inputFragment = (ManualInputFragment2)inputHost.pagerAdapter.getFragment(inputHost.pager.getCurrentItem());
                inputFragment.applyValue();
                break;
        }
    }
}
