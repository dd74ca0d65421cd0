/*
 * Base for the page's error screens: each subclass keeps its retry action and code context in
 * errorModel and draws itself into a FrameLayout in showError.
 */
package com.quanerex.android.mlwebkit.page.ui;

import android.widget.FrameLayout;

import com.quanerex.android.mlwebkit.page.config.PageConfigStore;
import com.quanerex.android.mlwebkit.page.error.PageWebkitErrorScreenInfo;

public abstract class ErrorDescriptor {
    public final PageWebkitErrorScreenInfo errorModel;

    public ErrorDescriptor(PageWebkitErrorScreenInfo errorModel) {
        this.errorModel = errorModel;
    }

    public abstract void showError(FrameLayout frameLayout, PageConfigStore errorConfig);
}
