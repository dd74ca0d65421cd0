/*
 * Wraps the inflated explanatory requester screen as a ViewBinding. inflate builds the view tree
 * from the layout resource with no parent and without attaching it, checks that the result is not
 * null, and casts it to ConstraintLayout. getRoot then returns that same view for the caller to
 * attach.
 */
package com.quanerex.android.mobile_permissions.permissions.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

import java.util.Objects;

public final class ExplanatoryRequesterBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final ConstraintLayout rootView;

    public ExplanatoryRequesterBinding(ConstraintLayout rootView, ConstraintLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    public static ExplanatoryRequesterBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.mobile_permissions_explanatory_requester_activity, null, false);
        Objects.requireNonNull(view, "rootView");
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The root is the layout itself, so both fields hold the same ConstraintLayout.
        return new ExplanatoryRequesterBinding(constraintLayout, constraintLayout);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
