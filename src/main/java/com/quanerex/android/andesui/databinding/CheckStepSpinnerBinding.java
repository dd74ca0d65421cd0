/*
 * Binds a root view and a spinner view with a variant passed in by the caller, which decides the
 * type getRoot casts the root to. bind checks the result for iv_check_step_spinner. When it is
 * present, bind builds variant 4 with the root cast to RelativeLayout; otherwise it throws a
 * NullPointerException that names that id.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;

public final class CheckStepSpinnerBinding implements ViewBinding {
    // Tells which of the layouts this binding was built for; decides the root view.
    public final int variant;
    public final View root;
    public final View spinner;

    /**
     * variant is not range-checked; values outside 0 to 4 fall to the default branch, which treats
     * root as a ConstraintLayout.
     */
    public CheckStepSpinnerBinding(View rootView, View progress, int i) {
        this.variant = i;
        this.root = rootView;
        this.spinner = progress;
    }

    public static CheckStepSpinnerBinding bind(View rootView) {
        AndesProgressIndicatorIndeterminate progress = (AndesProgressIndicatorIndeterminate) com.facebook.imagepipeline.nativecode.b.p(rootView, R.id.iv_check_step_spinner);
        if (progress != null) {
            // A root that is not a RelativeLayout throws ClassCastException here, after the
            // spinner check has passed.
            return new CheckStepSpinnerBinding((RelativeLayout) rootView, progress, 4);
        }
        String missingId = rootView.getResources().getResourceName(R.id.iv_check_step_spinner);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variants 3 and 4 both return a RelativeLayout, while 0 and 1 cast directly to ImageView and
     * FrameLayout.
     */
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ImageView) this.root;
            case 1:
                return (FrameLayout) this.root;
            case 2:
                return getConstraintLayout();
            case 3:
                return getRelativeLayout();
            case 4:
                return getRelativeLayout();
            default:
                return getConstraintLayout();
        }
    }

    /**
     * Both branches cast the same way, so variant does not change the result; if root is not a
     * ConstraintLayout, this throws ClassCastException.
     */
    public ConstraintLayout getConstraintLayout() {
        switch (this.variant) {
            case 2:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Both branches cast to RelativeLayout the same way, so variant does not change the result
     * here either.
     */
    public RelativeLayout getRelativeLayout() {
        switch (this.variant) {
            case 3:
                return (RelativeLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }
}
