package com.facebook.appevents.iap;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import com.facebook.appevents.codeless.l;
import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.ui.widgets.ErrorView;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written so far:
 * {@code g}, which hands on to BlendModeColorFilterCompat, and {@code K}, the errorhandler's
 * full-screen error; the app's own members (B, d, c, b, M, P, N, E...) are still to be added by their owners.
 */
public final class k {

    /** Whether OkHttp calls go through the global OpenTelemetry instrumentation (set by OpenTelemetryConfigurable). */
    public static boolean d_2;

    public static ColorFilter g(int color, BlendModeCompat mode) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode);
    }

    /**
     * Shows a full-screen error over container: a network error when errorCodeContext is null or
     * its value is no number, else a server error whose subtitle ends with the code to give
     * support. With a listener the error has a retry button; the listener
     * decides what to do with the error view. An error view shown earlier in container is
     * replaced.
     */
    public static void K(ViewGroup container, View.OnClickListener listener, ErrorCodeContext errorCodeContext) {
        Context context = container.getContext();
        ErrorContext errorContext = errorCodeContext == null ? null : l.e(com.facebook.appevents.codeless.d.v(errorCodeContext));
        ErrorView errorView = new ErrorView(context);
        if (errorContext == null) {
            errorView.setImage(R.drawable.error_handler_core_view_network);
            errorView.setTitle(R.string.error_handler_core_network_title);
            errorView.setSubtitle(R.string.error_handler_core_network_subtitle);
        } else {
            errorContext.codeId = com.facebook.appevents.internal.d.f();
            errorView.setImage(R.drawable.error_handler_core_view_server);
            errorView.setTitle(R.string.error_handler_core_server_title);
            errorView.setSubtitle(context.getString(R.string.error_handler_core_server_subtitle) + "\n\n"
                    + context.getString(R.string.error_handler_core_contact_support_prompt) + " "
                    + com.facebook.appevents.integrity.a.h(errorContext));
        }
        if (listener != null) {
            errorView.setButton(R.string.error_handler_core_button_label, listener);
        }
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ErrorView) {
                container.removeViewAt(i);
            }
        }
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
