/*
 * Adds an extra-large indeterminate progress spinner on a white background to the root view that
 * contains a given anchor view.
 */
package com.quanerex.android.permission.dataprivacy;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.andesui.progress.size.AndesProgressSize;

public final class LoadingIndicator {
    public final FragmentActivity context;
    public final ViewGroup container;

    /**
     * The anchor's root view must be a ViewGroup, or the cast throws ClassCastException.
     */
    public LoadingIndicator(final FragmentActivity activity, final View anchorView) {

        if (activity == null) {
            throw new UnsupportedOperationException("The context is required for the loading");
        } else {
            this.context = activity;
            container = (ViewGroup) anchorView.getRootView();
        }
    }

    public final void showLoading() {
        // The layout goes into the anchor's root, but the spinner is found through the activity,
        // so that root must belong to this activity's window for the lookup to succeed.
        View.inflate(this.context, R.layout.ui_components_permissions_loading, this.container);
        AndesProgressIndicatorIndeterminate progressIndicator = (AndesProgressIndicatorIndeterminate) this.context.findViewById(
            R.id.data_privacy_progress_bar);
        progressIndicator.setSize(AndesProgressSize.XLARGE);
        progressIndicator.start();
        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicator.setBackgroundColor(Color.WHITE);
    }
}
