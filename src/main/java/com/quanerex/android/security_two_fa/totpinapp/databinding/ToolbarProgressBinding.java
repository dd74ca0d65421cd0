/*
 * Holds a screen with a toolbar, a primary button and an indeterminate progress indicator under a
 * ConstraintLayout root. bind reads each child by id from the given root and keeps no other state.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.tortadex.driver.R;

public final class ToolbarProgressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AndesButton primaryButton;
    public final AndesProgressIndicatorIndeterminate progressIndicator;
    public final MeliToolbar toolbar;

    public ToolbarProgressBinding(ConstraintLayout rootView, AndesButton primaryButton, AndesProgressIndicatorIndeterminate progressIndicator, MeliToolbar toolbar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }

    public static ToolbarProgressBinding bind(View root) {
        // Lookups are passed in constructor order: primary_button, progress_indicator, toolbar. A
        // missing id leaves that field null, and a view of another type throws ClassCastException
        // when the result is assigned to its parameter type.
        return new ToolbarProgressBinding((ConstraintLayout) root, root.findViewById(R.id.primary_button), root.findViewById(R.id.progress_indicator), root.findViewById(R.id.toolbar));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
