/*
 * Handles the "bar_color" UI action, which sets the toolbar background from a color argument.
 * execute checks that a color was sent and that a toolbar API exists, then applyColor either
 * passes the string through unchanged or resolves it through ColorResources into a hex string.
 * Each failure returns a JsResult error instead of throwing, and this includes a
 * Resources.NotFoundException raised while resolving the color.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import android.content.res.Resources;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ColorResources;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames;

import kotlin.Pair;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class BarColorAction implements PageNativeAction {

    /**
     * Returns success after setting the background, or an error when the value cannot be resolved;
     * context is used only for its Android Context.
     */
    public final JsResult applyColor(ToolBarApi barStore, PageNativeActionContext context, String colorValue) {
        boolean isHexColor = androidx.constraintlayout.widget.s.D(colorValue);
        // When the first check passes, the raw string goes to the toolbar unchanged.
        if (isHexColor) {
            barStore.getToolbar().setBackground(colorValue);
            return JsResult.Companion.success();
        }
        // Not a hex value: resolve it as an Andes UI color resource
        Object invoke = ColorResources.colorResourceOf(context.context, colorValue);
        // colorResourceOf yields a Pair; both halves are unboxed as ints and always passed
        // together, first to isMissingColor and then to colorHexOf.
        int intValue = ((Number) ((Pair) invoke).component1()).intValue();
        int intValue2 = ((Number) ((Pair) invoke).component2()).intValue();
        if (ColorResources.isMissingColor(intValue, intValue2)) {
            return JsResult.Companion.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.");
        }
        Object colorResult = ColorResources.colorHexOf(context.context, intValue, intValue2);
        Object obj = null;
        // A Result.Failure is turned into null, so any failure to produce a hex string ends in the
        // same error message as an unknown color.
        if (!(colorResult instanceof Result.Failure)) {
            obj = colorResult;
        }
        String resolvedColor = (String) obj;
        if (resolvedColor == null) {
            return JsResult.Companion.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.");
        }
        barStore.getToolbar().setBackground(resolvedColor);
        return JsResult.Companion.success();
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final Object execute(NativeActionRequest request, WebViewApi context, Continuation continuation) {
        // The caller must pass a PageNativeActionContext; any other WebViewApi fails this cast
        // with a ClassCastException.
        PageNativeActionContext barStore = (PageNativeActionContext) context;
        BarColorArgs colorArgs = new BarColorArgs(request.args);
        try {
            String barColor = colorArgs.getBarColor();
            boolean hasColor = true;
            // A null or empty color is rejected before the toolbar is touched, with the same
            // message used for an unresolvable color.
            if (barColor == null || barColor.length() == 0) {
                hasColor = false;
            }
            if (!hasColor) {
                return JsResult.Companion.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.");
            }
            ToolBarApi toolBarApi = barStore.toolbar;
            // The toolbar API is optional in the context; when it is absent, the error text is
            // WebKitApiNames.toolbarApi.
            if (toolBarApi == null) {
                return JsResult.Companion.error(WebKitApiNames.toolbarApi);
            }
            String color = colorArgs.getBarColor();
            return applyColor(toolBarApi, barStore, color);
        } catch (Resources.NotFoundException param) {
            return JsResult.Companion.error("The provided Hexadecimal or Andes UI color is invalid: " + colorArgs.getBarColor());
        }
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final ActionFlags getCategory() {
        return ActionFlags.UI;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final String getAction() {
        return "bar_color";
    }
}
