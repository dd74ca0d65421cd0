package com.quanerex.android.mlwebkit.page.ui;

import android.widget.FrameLayout;

import com.quanerex.android.mlwebkit.page.config.WebkitErrorConfig;
import com.quanerex.android.mlwebkit.page.error.ErrorModel;

/**
 * Base for error screens. Subclasses draw into the given layout from errorModel, which is fixed at
 * construction.
 */
public abstract class ErrorDescriptor {
    public final ErrorModel errorModel;

    public ErrorDescriptor(ErrorModel errorModel) {
        this.errorModel = errorModel;
    }

    public abstract void showError(FrameLayout frameLayout, WebkitErrorConfig errorConfig);
}
