/*
 * Handles the "meliphone_wifi_enabled" page action by replying success when AppUtils reports Wi-Fi
 * on for the weakly held context, and an error otherwise. Every check that runs is reported to the
 * tracker as a success or an error. When the enabled flag is false, the action replies with a
 * disabled error and neither checks nor tracks anything.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;

import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.cx.support.yoshi.util.AppUtils;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import java.lang.ref.WeakReference;

import kotlin.coroutines.Continuation;

public final class WifiEnabledAction implements PageNativeAction {
    public final String actionName;
    public final ActionFlags actionType;
    /**
     * Held weakly and read on every call. A cleared reference is treated as Wi-Fi off.
     */
    public final WeakReference<Context> contextRef;
    public final boolean enabled;
    public final VoipTracker tracker;

    public WifiEnabledAction(WeakReference<Context> weakReference, boolean enabled) {
        this.contextRef = weakReference;
        this.enabled = enabled;
        this.actionName = "meliphone_wifi_enabled";
        this.actionType = ActionFlags.FLAG_TWO;
        this.tracker = new VoipTracker(new TrackSender());
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return this.actionName;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return this.actionType;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult jsResult;
        if (!this.enabled) {
            jsResult = JsResult.Companion.error("Meliphone is disabled");
        } else {
            Context context = this.contextRef.get();
            Boolean bool = null;
            if (context != null) {
                // The Wi-Fi status is read fresh on each call and never stored.
                bool = Boolean.valueOf(AppUtils.INSTANCE.getWifiStatus(context));
            }
            // For example, a released context leaves bool null, which fails this test. It then
            // gives the "Wifi is disabled" error and an error event, the same as Wi-Fi being off.
            if (LandingUtils.equalsNullSafe(bool, Boolean.TRUE)) {
                this.tracker.trackSuccess("wifi_status");
                jsResult = JsResult.Companion.success();
            } else {
                this.tracker.trackError("wifi_status", null);
                jsResult = JsResult.Companion.error("Wifi is disabled");
            }
        }
        return jsResult;
    }
}
