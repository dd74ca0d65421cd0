/*
 * Holds the inflated congrats layout and the ConstraintLayout inside it that receives content, and
 * exposes the layout's root as the binding root.
 */
package com.quanerex.android.hub.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

public final class HubContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentView;

    public HubContentBinding(final ConstraintLayout rootView, final ConstraintLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    /**
     * The feedback congrats screen's layout; the feedback view goes into its content frame.
     */
    public static HubContentBinding inflate(final LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a window or
        // view itself.
        final ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.hub_feedback_congrats_activity, null, false);
        // findViewById returns null if the layout lacks this id, so contentView can be null.
        return new HubContentBinding(root, (ConstraintLayout) root.findViewById(R.id.hub_feedback_congrats_content));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
