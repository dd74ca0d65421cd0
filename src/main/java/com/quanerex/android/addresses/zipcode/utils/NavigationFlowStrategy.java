/*
 * Answers flow-control messages from the page in the zip code finder web view. For the two known
 * actions, handle replies ok through the callback first and then acts, either rewinding the web
 * view to its first history entry or letting the activity cancel the flow. Any other action gets
 * an error reply plus an error report on the activity. Every branch casts the host to
 * ZipCodeFinderWebViewActivity, so no other host type works.
 */
package com.quanerex.android.addresses.zipcode.utils;

import android.webkit.WebView;

import com.quanerex.android.addresses.zipcode.views.ZipCodeFinderWebViewActivity;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ActionStrategy;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class NavigationFlowStrategy implements ActionStrategy {

    @Override
    public final void handle(@NotNull WebViewHost linker, @NotNull Object args, @NotNull ResultCallback callback) {
        LandingUtils.checkParameterNotNull(linker, "linker");
        LandingUtils.checkParameterNotNull(args, "args");
        // Non-map arguments return without calling the callback, so the page gets no reply.
        if(!(args instanceof Map)) return;

        // The action value must be a String or null; any other type fails this cast.
        String action = (String) ((Map) args).get("action");

        if(LandingUtils.equalsNullSafe(action,"redirect_to_home")) {
            callback.onResult(com.facebook.appevents.integrity.a.z(new Pair("result", "ok")), null);
            ZipCodeFinderWebViewActivity activity = (ZipCodeFinderWebViewActivity) linker;
            // Return to the start of the web view history.
            WebViewComponent webViewComponent = activity.webViewComponent;
            // Negating the current index jumps to entry 0, e.g. index 3 gives -3. The ok reply has
            // already been sent even when the web view is null.
            int steps = -webViewComponent.getNavigationHistory().currentIndex();
            WebView webView = webViewComponent.webView;
            if (webView != null) {
                webView.goBackOrForward(steps);
            }

        } else if (LandingUtils.equalsNullSafe(action, "cancel_flow")) {
            callback.onResult(com.facebook.appevents.integrity.a.z(new Pair("result", "ok")), null);
            ZipCodeFinderWebViewActivity activity = (ZipCodeFinderWebViewActivity) linker;
            activity.onFlowCanceled();

        } else {
            callback.onResult(com.facebook.appevents.integrity.a.z(new Pair("result", "Expected an object like {\"topic\": \"my_topic\", \"event_method\": \"my_method\"}")), "Action not provided to Flow Control method.");
            ZipCodeFinderWebViewActivity activity = (ZipCodeFinderWebViewActivity) linker;

            activity.reportError(new Throwable("Action not provided to Flow Control method."));
        }
    }
}
