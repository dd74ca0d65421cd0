package com.quanerex.android.errorhandler.v2.core.errorscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.annotation.KeepName;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.feedback.screen.actions.FeedbackScreenAction;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.StringsKt;

import unnamed.CameraOptionsHelper;

/**
 * Creates the attributes used by the error screens, such as their config, images and retry action.
 */

@KeepName
public final class ErrorScreenBuilder {

    /**
     * Single shared instance; the private constructor below keeps any other instance from being
     * created.
     */
    public static final ErrorScreenBuilder INSTANCE = new ErrorScreenBuilder();

    private ErrorScreenBuilder() {
    }

    /**
     * Returns an instance of {@link Drawable} for the requested no-internet image-icon.
     */
    public static final Drawable getNetworkErrorImage(Context context) {
        // Each image getter rejects a null context before looking up its drawable resource.
        LandingUtils.checkParameterNotNull(context, "context");
        return ContextCompat.getDrawable(context, R.drawable.error_handler_core_view_network);
    }

    /**
     * Returns an instance of {@link Drawable} for the requested 404-code image-icon.
     */
    public static final Drawable getErrorNotFoundImage(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return ContextCompat.getDrawable(context, R.drawable.error_handler_core_view_404);
    }

    /**
     * Returns an instance of {@link Drawable} for the requested server-code image-icon.
     */
    public static final Drawable getServerErrorImage(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return ContextCompat.getDrawable(context, R.drawable.error_handler_core_view_server);
    }

    /**
     * Returns a retry action bound to the config's retry listener, or null when the config has no
     * retry listener.
     */
    public static final FeedbackScreenAction createRetryAction(
            Context context,
            ErrorScreenConfig errorScreenConfig
    ) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(errorScreenConfig, "errorScreenConfig");

        // Without a listener no action is built, so callers get null instead of an action that has
        // nothing to call.
        if (errorScreenConfig.retryListener == null) {
            return null;
        } else {
            String string = context.getString(R.string.error_handler_core_button_label);
            LandingUtils.checkNotNullValue(string, "context.getString(R.stri\u2026andler_core_button_label)");
            View.OnClickListener onClickListener = errorScreenConfig.retryListener;
            return new FeedbackScreenAction(string,
                    onClickListener);
        }
    }

    /**
     * Builds str, then a separator, then the contact-support prompt, in that order. The separator
     * is "\n\n" unless StringsKt.isBlank(str) holds, in which case it is empty. Only str is null-checked here.
     */
    public static final String appendContactSupport(String str, Context context) {
        LandingUtils.checkParameterNotNull(str, "description");
        return CameraOptionsHelper.concatThreeStrings(str, StringsKt.isBlank(str) ? "" : "\n\n",
                context.getString(R.string.error_handler_core_contact_support_prompt));
    }

    /**
     * Mutates both arguments in place, replacing any earlier codeId on errorContext and any
     * earlier errorCode on the config. Calling it twice gives the config a fresh code each time.
     */
    public static final void applyErrorTracking(ErrorScreenConfig errorScreenConfig, ErrorContext errorContext) {
        LandingUtils.checkParameterNotNull(errorScreenConfig, "errorScreenConfig");
        // codeId is assigned first, so the following call already receives errorContext with the
        // new id.
        errorContext.codeId = com.facebook.appevents.internal.d.f();
        errorScreenConfig.errorCode = com.facebook.appevents.integrity.a.h(errorContext);
    }

    /**
     * Returns a default temp-error screen configuration that encloses:
     * - Default title
     * - Default subtitle
     */
    public static final ErrorScreenConfig getTempErrorScreenConfig(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String string = context.getString(R.string.error_handler_core_temp_error_title_screen);
        LandingUtils.checkNotNullValue(string, "context.getString(R.stri\u2026_temp_error_title_screen)");
        String string2 = context.getString(R.string.error_handler_core_temp_error_subtitle);
        LandingUtils.checkNotNullValue(string2, "context.getString(R.stri\u2026core_temp_error_subtitle)");
        // The retry listener is null, so createRetryAction returns no action for this config.
        return new ErrorScreenConfig(string, string2, null);
    }
}
