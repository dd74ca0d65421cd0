/*
 * Handles a page action that, when its flag argument is true, tints the toolbar's navigation icon
 * with a themed primary text color so it stays visible over a transparent header. execute reads
 * the flag from the request arguments, follows the page context's toolbar API down to the
 * toolbar's navigation icon, and reports success or an error through JsResult. The color itself
 * comes from the separate lookup method at the end of the class.
 */
package com.quanerex.android.hub.ui.activity.webview.actions;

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

public final class BackButtonForTransparentHeaderAction implements PageNativeAction {
    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_ONE;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "back_button_for_transparent_header";
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        // The argument is looked up under the same key as the action name. A missing key yields
        // FALSE, so the action does nothing and still reports success.
        Object orDefault = nativeActionRequest.args.getOrDefault("back_button_for_transparent_header", Boolean.FALSE);
        // Stays null unless the icon was actually tinted, and serves as the success marker checked
        // after the toolbar chain.
        Unit tinted = null;
        Boolean bool;
        // A non-Boolean value, for example the string "true", becomes null and is then treated as
        // false rather than as an error.
        if (orDefault instanceof Boolean) {
            bool = (Boolean) orDefault;
        } else {
            bool = null;
        }
        if (bool != null ? bool.booleanValue() : false) {
            ToolBarApi toolBarApi = pageNativeActionContext.toolbar;
            if (toolBarApi != null) {
                Toolbar toolbar = toolBarApi.getToolbar();
                if (toolbar != null) {
                    Drawable navigationIcon = toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        navigationIcon.setTint(getColor$hub_mercadolibreRelease(pageNativeActionContext.context));
                        tinted = Unit.INSTANCE;
                    }
                }
            }
            // Reached only when the flag was true. A missing toolbar API, toolbar or navigation
            // icon leaves the marker null, which produces an error result instead of a silent
            // success.
            if (tinted == null) {
                return JsResult.Companion.error("Hub: Cannot set back button for transparent header");
            }
        }
        return JsResult.Companion.success();
    }

    /**
     * Resolves the color resource against the given context's resources and theme, so the
     * resulting color follows that context's theme.
     */
    public final int getColor$hub_mercadolibreRelease(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        return ResourcesCompat.getColor(resources, R.color.andes_text_color_primary, theme);
    }
}
