/*
 * Keeps the page screen and page config store it is given in two public final fields, after
 * checking each argument with checkParameterNotNull.
 */
package com.quanerex.android.mlwebkit.page.error;

import com.quanerex.android.mlwebkit.core.action.NativeActionOptions;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigStore;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;

/**
 * Action handler for errors that occur while navigating a page.
 */
public final class PageErrorActionHandler implements NativeActionOptions {
    public final PageScreen pageUiModifier;
    public final PageConfigStore errorConfig;

    public PageErrorActionHandler(PageScreen webkitPageUiModifier, PageConfigStore webkitErrorConfig) {
        // The names passed to the checks are the parameter names, webkitPageUiModifier and
        // webkitErrorConfig, not the shorter field names.
        LandingUtils.checkParameterNotNull(webkitPageUiModifier, "webkitPageUiModifier");
        LandingUtils.checkParameterNotNull(webkitErrorConfig, "webkitErrorConfig");
        this.pageUiModifier = webkitPageUiModifier;
        this.errorConfig = webkitErrorConfig;
    }
}
