package com.quanerex.android.errorhandler.v2.core.errorscreen;

import android.view.View;

/**
 * The texts of a custom error screen and what its retry button does (null: no button).
 */
public final class ErrorScreenModel {
    public final String title;
    public final String message;
    public final View.OnClickListener retryListener;

    public ErrorScreenModel(String title, String message, View.OnClickListener retryListener) {
        this.title = title;
        this.message = message;
        this.retryListener = retryListener;
    }
}
