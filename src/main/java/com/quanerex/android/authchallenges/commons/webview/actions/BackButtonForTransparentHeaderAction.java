/*
 * Recolours the toolbar back arrow when the page asks for it, for pages shown under a transparent
 * header. execute reads a boolean flag from the request arguments. It then walks from the webkit
 * context to its toolbar and that toolbar's navigation icon, and tints the icon with the theme
 * colour from getColor$authchallenges_mercadolibreRelease. The argument key it reads is the same
 * string that getAction reports as the action name.
 */
package com.quanerex.android.authchallenges.commons.webview.actions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * BackButtonForTransparentHeaderAction class. It lets the page tint the toolbar back button
 * when it is shown over a transparent header.
 */

public final class BackButtonForTransparentHeaderAction implements PageNativeAction {

    @Override
    public final Object execute(final NativeActionRequest request, final WebViewApi webViewApi,
                                final Continuation coroutineScopeContinuation) {
        // The WebViewApi handed in is cast to PageNativeActionContext because the toolbar and the
        // Android context are read from it; any other implementation throws ClassCastException
        // here.
        PageNativeActionContext webkitContext = (PageNativeActionContext) webViewApi;
        Object value = request.args.getOrDefault("back_button_for_transparent_header", Boolean.FALSE);
        // A missing key yields FALSE, and a value that is present but not a Boolean becomes null,
        // which the check below treats as false, so only a real true does any work.
        Boolean _Boolean = value instanceof Boolean ? (Boolean) value : null;

        if (_Boolean != null ? _Boolean : false) {
            // complete stays null when any link in the chain (toolbar API, Toolbar, navigation
            // icon) is missing, and becomes Unit only after the tint has been applied.
            Unit complete;
            ToolBarApi toolBar = webkitContext.toolbar;
            if (toolBar != null) {
                Toolbar toolbar = toolBar.getToolbar();
                if (toolbar != null) {
                    Drawable navigationIcon = toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        navigationIcon.setTint(getColor$authchallenges_mercadolibreRelease(webkitContext.context));
                        complete = Unit.INSTANCE;
                    } else {
                        complete = null;
                    }
                } else {
                    complete = null;
                }
            } else {
                complete = null;
            }

            // A true flag with nothing to tint is reported to the page as an error; a false or
            // absent flag falls through to success with nothing changed.
            if (complete == null) {
                return JsResult.Companion.error("Hub: Cannot set back button for transparent header");
            }
        }

        return JsResult.Companion.success();
    }

    /**
     * Get the color of the navbar arrow back button.
     *
     * @param context Context of webview.
     * @return An Integer representing color.
     */
    public final int getColor$authchallenges_mercadolibreRelease(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // The colour is resolved against the context's own theme, so the same resource can give
        // different values under different themes.
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        return ResourcesCompat.getColor(resources, R.color.andes_text_color_primary, theme);
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_ONE;
    }

    @Override
    public final String getAction() {
        return "back_button_for_transparent_header";
    }
}
