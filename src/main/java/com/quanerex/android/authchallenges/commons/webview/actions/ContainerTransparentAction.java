/*
 * Makes the webkit page container and the WebView inside it transparent when the page asks for it,
 * and paints the window decor view white behind them. execute acts only when the context is an
 * AppCompatActivity and the container_transparent argument is a true Boolean. Every path,
 * including the ones that change nothing, returns success.
 */
package com.quanerex.android.authchallenges.commons.webview.actions;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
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

/**
 * Action to set WebView container transparent.
 */

public final class ContainerTransparentAction implements PageNativeAction {

  @Override
  public final Object execute(NativeActionRequest request, WebViewApi webViewApi,
    Continuation coroutineScopeContinuation) {
    PageNativeActionContext webkitContext = (PageNativeActionContext) webViewApi;
    Context activity = webkitContext.context;
    // A context that is not an AppCompatActivity skips all work, since both findViewById and
    // getWindow are called on the activity.
    AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;

    if (appCompatActivity != null) {
      Object isContainerTransparent = request.args.getOrDefault("container_transparent", Boolean.FALSE);
      // An absent key defaults to FALSE; a non-Boolean value becomes null and is treated as false.
      Boolean container = isContainerTransparent instanceof Boolean ? (Boolean) isContainerTransparent : null;

      if (container != null ? container : false) {
        ViewGroup container_page = appCompatActivity.findViewById(R.id.webkit_page_container);
        // Only the first child, taken as the WebView, is
        // cleared; any further children keep their backgrounds.
        container_page.setBackgroundColor(Color.TRANSPARENT);
        if (container_page.getChildCount() > 0) {
          View webkitWebview = container_page.getChildAt(0);
          webkitWebview.setBackgroundColor(Color.TRANSPARENT);
        }
        // Once the container and the WebView are cleared, the decor view's white is what shows
        // through them.
        appCompatActivity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
      }
    }

    return JsResult.Companion.success();
  }

  @Override
  public final ActionFlags getCategory() {
    return ActionFlags.FLAG_ONE;
  }

  @Override
  public final String getAction() {
    return "container_transparent";
  }
}
