/*
 * Loads the bundled network-error and server-error illustrations through ContextCompat, one static
 * method each; nothing is cached, so every call looks the drawable up again.
 */
package com.quanerex.android.errorhandler.core.errorscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.annotation.KeepName;
import com.tortadex.driver.R;

@KeepName
public final class ErrorScreenBuilder {
    /**
     * Callers fetch this instance but then call the static loaders directly.
     */
    public static final ErrorScreenBuilder INSTANCE = new ErrorScreenBuilder();

    private ErrorScreenBuilder() {}

    public static final Drawable getNetworkErrorImage(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ui_components_errorhandler_view_network);
    }

    public static final Drawable getServerErrorImage(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ui_components_errorhandler_view_server);
    }
}
