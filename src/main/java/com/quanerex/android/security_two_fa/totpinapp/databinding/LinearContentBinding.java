/*
 * Wraps a ConstraintLayout root and the vertical or horizontal LinearLayout inside it that holds
 * the content.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

public final class LinearContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout contentLayout;

    public LinearContentBinding(ConstraintLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    public static LinearContentBinding bind(View root) {
        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        // If no view has the id content_layout, the field is left null and nothing checks it.
        return new LinearContentBinding((ConstraintLayout) root, root.findViewById(R.id.content_layout));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
