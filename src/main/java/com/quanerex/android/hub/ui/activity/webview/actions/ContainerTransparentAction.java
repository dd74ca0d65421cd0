/*
 * Handles the "container_transparent" page action. When the request's flag is true and the page
 * context is an AppCompatActivity, it clears the background of the webkit page container and of
 * that container's first child, then paints the window decor view white behind them. It reports
 * success in every case, including a non-activity context or a false or missing flag.
 */
package com.quanerex.android.hub.ui.activity.webview.actions;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import kotlin.coroutines.Continuation;

public final class ContainerTransparentAction implements PageNativeAction {
    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_ONE;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "container_transparent";
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        AppCompatActivity nVar;
        Boolean bool = null;
        Context context = ((PageNativeActionContext) webViewApi).context;
        // Views are found through the activity, so a context that is not an AppCompatActivity
        // skips the whole action.
        if (context instanceof AppCompatActivity) {
            nVar = (AppCompatActivity) context;
        } else {
            nVar = null;
        }
        if (nVar != null) {
            Object orDefault = nativeActionRequest.args.getOrDefault("container_transparent", Boolean.FALSE);
            if (orDefault instanceof Boolean) {
                bool = (Boolean) orDefault;
            }
            // A missing key or a non-Boolean value counts as false.
            if (bool != null ? bool.booleanValue() : false) {
                // The cast expects the view with this id to be a ViewGroup.
                ViewGroup findViewById = (ViewGroup) nVar.findViewById(R.id.webkit_page_container);
                findViewById.setBackgroundColor(Color.TRANSPARENT);
                if (findViewById.getChildCount() > 0) {
                    // Only the first child is cleared; any later children keep their own
                    // backgrounds.
                    findViewById.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                }
                // This white decor view is what shows through once both container layers are
                // transparent.
                nVar.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            }
        }
        return JsResult.Companion.success();
    }
}
