/*
 * Inflates the simple activity layout and binds its progress indicator and UI container. Both
 * views are required: a missing one stops inflation with an exception naming its resource id, and
 * otherwise the binding holds the root and both children.
 */
package com.quanerex.android.accountrecovery.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;

public final class SimpleActivityBinding implements ViewBinding {
    public final AndesProgressIndicatorIndeterminate circleProgress;
    public final ConstraintLayout uiContainer;

    public final ConstraintLayout rootView;

    public SimpleActivityBinding(ConstraintLayout constraintLayout, AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.circleProgress = andesProgressIndicatorIndeterminate;
        this.uiContainer = constraintLayout2;
    }

    public static SimpleActivityBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.accountrecovery_activity_simple, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // i holds the id currently being checked, so the message at the throw names the first view
        // found missing.
        int i = R.id.circle_progress;
        AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate = (AndesProgressIndicatorIndeterminate) com.facebook.imagepipeline.nativecode.b.p(view, R.id.circle_progress);
        if (andesProgressIndicatorIndeterminate != null) {
            // Updated only after the progress indicator has been found. For example, if the
            // indicator exists but ui_container does not, the message names ui_container.
            i = R.id.ui_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) com.facebook.imagepipeline.nativecode.b.p(view, R.id.ui_container);
            if (constraintLayout != null) {
                return new SimpleActivityBinding(rootLayout, andesProgressIndicatorIndeterminate, constraintLayout);
            }
        }
        // Reached when either lookup returns null, and the message is the prefix joined to the
        // resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
