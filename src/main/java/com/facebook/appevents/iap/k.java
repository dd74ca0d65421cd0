package com.facebook.appevents.iap;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Color;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.boosters.model.Icon;
import com.tortadex.boosters.model.IconStyle;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.VerticalAlignment;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import com.facebook.appevents.codeless.l;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.errorhandler.v2.core.errorscreen.NetworkErrorComponent;
import com.quanerex.android.errorhandler.v2.core.errorscreen.ServerAndesFeedbackScreenErrorComponent;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.ui.widgets.ErrorView;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written:
 * {@code g}, which hands on to BlendModeColorFilterCompat, {@code K}, the errorhandler's
 * full-screen error, and {@code c}/{@code d}, the boosters row icon; {@code C}/{@code P}, whether a
 * subscriber is registered on the default event bus, and its unregistering; the app's own members (B, d, c, b, M, P, N, E...) are not written here.
 */
public final class k {

    /** Whether OkHttp calls go through the global OpenTelemetry instrumentation (set by OpenTelemetryConfigurable). */
    public static boolean d_2;

    public static ColorFilter g(int color, BlendModeCompat mode) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode);
    }

    /**
     * Shows errorhandler's andes error screen over container: the network error when
     * errorCodeContext is null or its value is no number, else the server error, whose subtitle
     * ends with the code to give support. With a listener the error has a retry button; the listener
     * decides what to do with the error view. An error view shown earlier in container is
     * replaced.
     */
    public static void K(ViewGroup container, View.OnClickListener listener, ErrorCodeContext errorCodeContext) {
        Context context = container.getContext();
        ErrorContext errorContext = errorCodeContext == null ? null : l.e(com.facebook.appevents.codeless.d.v(errorCodeContext));
        ErrorView errorView = new AndesFeedbackScreenErrorView(context, errorContext == null
                ? new NetworkErrorComponent(context, listener)
                : new ServerAndesFeedbackScreenErrorComponent(context, errorContext, listener));
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ErrorView) {
                container.removeViewAt(i);
            }
        }
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a full-screen error over container with the config's own title and subtitle, the
     * error code to give support after the subtitle, and a retry button when the config has a
     * retry listener. An error view shown earlier in container is replaced.
     */
    public static void L(ViewGroup container, com.quanerex.android.errorhandler.core.errorscreen.ErrorScreenConfig config,
            ErrorCodeContext errorCodeContext) {
        Context context = container.getContext();
        ErrorView errorView = new ErrorView(context);
        errorView.setImage(R.drawable.error_handler_core_view_server);
        errorView.setTitle(config.title);
        String subtitle = config.subtitle;
        if (errorCodeContext != null) {
            subtitle = subtitle + "\n\n" + context.getString(R.string.error_handler_core_contact_support_prompt) + " "
                    + errorCodeContext.owner + errorCodeContext.errorValue;
        }
        errorView.setSubtitle(subtitle);
        if (config.retryListener != null) {
            errorView.setButton(R.string.error_handler_core_button_label, config.retryListener);
        }
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ErrorView) {
                container.removeViewAt(i);
            }
        }
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The TOTP QR enrollment's error (its error screen's content): an error view saying that the
     * phone could not be activated and the code is to be scanned again.
     */
    public static void M(ViewGroup container) {
        ErrorView errorView = new ErrorView(container.getContext());
        errorView.setImage(R.drawable.error_handler_core_view_server);
        errorView.setTitle(R.string.security_two_fa_totpinapp_qr_enrollment_error_title);
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A boosters row icon: its image, its tint when a colour is given, and a click that triggers
     * the icon's event for the component id when it has one.
     */
    public static void c(ImageView view, Icon data, String id, EventTriggerListener listener) {
        ViewExtensions.loadImage(view, data.getIcon(), null);
        if (data.getColor() != null) {
            view.setColorFilter(Color.parseColor(data.getColor()));
        }
        if (data.getEventClick() != null) {
            view.setClickable(true);
            view.setOnClickListener(new RowEventHandler(listener, id, data.getEventClick()));
        }
    }

    /**
     * Places a boosters row icon: the alignment is its vertical bias in the row's ConstraintLayout
     * (top 0, center 0.5, bottom 1; none is top) and the spacing its padding.
     */
    public static void d(ImageView view, IconStyle style) {
        VerticalAlignment alignment = style == null ? null : style.getAlignment();
        float bias = alignment == VerticalAlignment.CENTER ? 0.5f : alignment == VerticalAlignment.BOTTOM ? 1f : 0f;
        ((ConstraintLayout.LayoutParams) view.getLayoutParams()).verticalBias = bias;
        ComponentSpacing spacing = style == null ? null : style.getSpacing();
        if (spacing != null) {
            view.setPadding((int) view.getResources().getDimension(ComponentLayoutUtils.getDimenRes(spacing.getLeft())),
                    (int) view.getResources().getDimension(ComponentLayoutUtils.getDimenRes(spacing.getTop())),
                    (int) view.getResources().getDimension(ComponentLayoutUtils.getDimenRes(spacing.getRight())),
                    (int) view.getResources().getDimension(ComponentLayoutUtils.getDimenRes(spacing.getBottom())));
        }
    }

    public static boolean C(Object subscriber) {
        return de.greenrobot.event.EventBus.getDefault().isRegistered(subscriber);
    }

    public static void P(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }
}
