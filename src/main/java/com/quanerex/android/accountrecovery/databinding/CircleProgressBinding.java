/*
 * Inflates the circle progress layout and checks that its progress indicator is present, throwing
 * if it is missing. The indicator is not kept in a field, and the binding exposes the root twice,
 * as rootView and as activityContainer.
 */
package com.quanerex.android.accountrecovery.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;

public final class CircleProgressBinding implements ViewBinding {
    public final ConstraintLayout activityContainer;

    public final ConstraintLayout rootView;

    public CircleProgressBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.activityContainer = constraintLayout2;
    }

    public static CircleProgressBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and without attaching, so the caller must add getRoot() to a
        // container.
        View inflate = layoutInflater.inflate(R.layout.accountrecovery_activity_circle_progress, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // The lookup result is only tested for null; the indicator itself is discarded.
        if ((AndesProgressIndicatorIndeterminate) com.facebook.imagepipeline.nativecode.b.p(inflate, R.id.circle_progress) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.circle_progress)));
        }
        // The same root is passed twice, so activityContainer and rootView are one object.
        return new CircleProgressBinding(constraintLayout, constraintLayout);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
