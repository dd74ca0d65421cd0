/*
 * Inflates the toolbar progress layout and binds its root, progress indicator, toolbar and UI
 * container in one step.
 */
package com.quanerex.android.accountrecovery.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

public final class ToolbarProgressBinding implements ViewBinding {
    public final AndesProgressIndicatorIndeterminate circleProgress;
    public final ConstraintLayout uiContainer;
    public final MeliToolbar toolbar;

    public final ConstraintLayout rootView;

    public ToolbarProgressBinding(ConstraintLayout constraintLayout, AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate, MeliToolbar meliToolbar, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.circleProgress = andesProgressIndicatorIndeterminate;
        this.toolbar = meliToolbar;
        this.uiContainer = constraintLayout2;
    }

    public static ToolbarProgressBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.accountrecovery_activity_toolbar_progress, null, false);
        // The generic findViewById results take the constructor's parameter types. No presence
        // check is made here, so a field holds null when its id is not found in the inflated
        // layout. The layout is inflated with no parent, and the caller attaches the root.
        return new ToolbarProgressBinding((ConstraintLayout) view, view.findViewById(R.id.circle_progress),
                view.findViewById(R.id.toolbar), view.findViewById(R.id.ui_container));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
