package com.quanerex.android.accountrecovery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

/**
 * Holds the four views exactly as passed in. The constructor makes no null check, so every field
 * may hold whatever the caller supplied.
 */
public final class ToolbarProgressBinding implements ViewBinding {
    public final AndesProgressIndicatorIndeterminate circleProgress;
    public final ConstraintLayout contentContainer;
    public final MeliToolbar toolbar;

    public final ConstraintLayout rootView;

    public ToolbarProgressBinding(ConstraintLayout constraintLayout, AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate, MeliToolbar meliToolbar, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.circleProgress = andesProgressIndicatorIndeterminate;
        this.toolbar = meliToolbar;
        this.contentContainer = constraintLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
