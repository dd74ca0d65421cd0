/*
 * Page native action that tints the toolbar's back (navigation) icon with the primary text color
 * when the page asks for it. execute reads a boolean argument named after the action. A false,
 * absent or non-Boolean value succeeds without changing anything. A true value tints the icon, or
 * returns an error when there is no toolbar, toolbar view or navigation icon to tint.
 */
package com.quanerex.android.login.webview.actions;

import android.content.Context;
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
    @Override
    public final String getAction() {
        return "back_button_for_transparent_header";
    }

    /**
     * Resolves the color with a null theme, so theme attributes are not applied to the resource.
     */
    public final int getColor$login_mercadolibreRelease(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return ResourcesCompat.getColor(context.getResources(), R.color.andes_text_color_primary, null);
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_ONE;
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        Object c = nativeActionRequest.args.getOrDefault("back_button_for_transparent_header", Boolean.FALSE);
        Unit tinted = null;
        // Only a real Boolean counts; for example the string "true" becomes null here and the
        // action returns success without tinting.
        Boolean bool = c instanceof Boolean ? (Boolean) c : null;
        if (!(bool != null ? bool.booleanValue() : false)) {
            return JsResult.Companion.success();
        }
        ToolBarApi toolBarApi = pageNativeActionContext.toolbar;
        // tinted stays null if any of toolbar API, toolbar view or icon is missing, which selects
        // the error result below.
        if (toolBarApi != null) {
            Toolbar toolbarView = toolBarApi.getToolbar();
            Drawable navigationIcon = toolbarView != null ? toolbarView.getNavigationIcon() : null;
            if (navigationIcon != null) {
                navigationIcon.setTint(getColor$login_mercadolibreRelease(pageNativeActionContext.context));
                tinted = Unit.INSTANCE;
            }
        }
        // The error result is returned only after the page asked for the tint, never when the flag
        // was off.
        return tinted == null ? JsResult.Companion.error("Login: Cannot set back button for transparent header") : JsResult.Companion.success();
    }
}
