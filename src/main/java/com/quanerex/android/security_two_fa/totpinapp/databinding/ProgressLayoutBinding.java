/*
 * Builds a loading view from progress_layout and keeps its root and indeterminate progress
 * indicator. inflate is the only way this binding creates its own views.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.tortadex.driver.R;

public final class ProgressLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AndesProgressIndicatorIndeterminate progressIndicator;

    public ProgressLayoutBinding(ConstraintLayout rootView, AndesProgressIndicatorIndeterminate progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back detached. The root
        // element's layout_ attributes are also not applied, so the caller must add the view with
        // its own layout params.
        View root = inflater.inflate(R.layout.progress_layout, null, false);
        return new ProgressLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.progress_indicator));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
