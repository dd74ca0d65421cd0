/*
 * Wraps a ConstraintLayout root and the ConstraintLayout found under the id content_layout.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

public final class RootLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;

    public RootLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    public static RootLayoutBinding bind(View root) {
        // The same id is typed as a LinearLayout in LinearContentBinding. Here the found view is
        // cast to ConstraintLayout, so a layout of the other kind throws ClassCastException.
        return new RootLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.content_layout));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
