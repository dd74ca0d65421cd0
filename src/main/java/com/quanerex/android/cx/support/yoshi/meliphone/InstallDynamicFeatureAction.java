/*
 * Handles the "meliphone_install_df" page action by starting a background install of dynamic
 * modules and suspending the caller until an install callback reports the outcome. execute and the
 * two callbacks share pendingResult. execute awaits it, and onInstallSucceeded or onInstallFailed
 * completes it with a success or error reply, each also reporting to the tracker. A call made
 * after an earlier result has completed first swaps in a new deferred. While a result is still
 * pending, a new call awaits the same one.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;


import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.dynamic.callbacks.InstallCallback;
import com.quanerex.android.dynamic.core.InMemoryDynamicModules;
import com.quanerex.android.dynamic.core.internal.InstallBackgroundManager;
import com.quanerex.android.dynamic.di.DependencyProvider;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;

public final class InstallDynamicFeatureAction implements PageNativeAction, InstallCallback {
    public final String actionName;
    public final ActionFlags actionType;
    public final WeakReference<Context> contextRef;
    public final boolean enabled;
    /**
     * Mutable and shared between execute and the callbacks. A deferred completes only once, so
     * only the first callback to complete it decides the reply.
     */
    public CompletableDeferred pendingResult;
    /**
     * Gets a show event when installs start, and a success or error event from the callbacks.
     */
    public final VoipTracker tracker;

    public InstallDynamicFeatureAction(WeakReference<Context> weakReference, boolean enabled) {
        this.contextRef = weakReference;
        this.enabled = enabled;
        this.actionName = "meliphone_install_df";
        this.actionType = ActionFlags.FLAG_TWO;
        // Created here and again by execute once the previous one has completed, so each new
        // execute call waits on a fresh pending result.
        this.pendingResult = CompletableDeferredKt.CompletableDeferred((Job) null);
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
        if (!this.enabled) {
            return JsResult.Companion.error("Meliphone is disabled");
        }
        // Only a completed deferred is replaced. An uncompleted one is kept, so overlapping calls
        // all await the same outcome.
        if (this.pendingResult.isCompleted()) {
            this.pendingResult = CompletableDeferredKt.CompletableDeferred((Job) null);
        }
        Context context = this.contextRef.get();
        if (context != null) {
            // The module names come from a.u applied to "meliphone". Each name gets its own
            // installInBackground call.
            Iterable moduleNames = com.facebook.appevents.integrity.a.u("meliphone");
            InstallBackgroundManager installBackgroundManager = DependencyProvider.shared.provideInstallBackgroundManager$core_release(context);
            for (String moduleName : (Iterable<String>) moduleNames) {
                // Throws NullPointerException before any install starts if the provider returned
                // null.
                Objects.requireNonNull(installBackgroundManager);
                LandingUtils.checkParameterNotNull(moduleName, "moduleName");
                Iterable names = com.facebook.appevents.integrity.a.u(moduleName);
                InMemoryDynamicModules inMemoryDynamicModules = (InMemoryDynamicModules) installBackgroundManager.dynamicModules;
                Objects.requireNonNull(inMemoryDynamicModules);
                ArrayList arrayList = new ArrayList();
                // Each module is asked for by its name.
                for (String name : (Iterable<String>) names) {
                    arrayList.add(name);
                }
                // This object is passed as the callback, so the outcome arrives through
                // onInstallSucceeded or onInstallFailed.
                installBackgroundManager.installInBackground(arrayList, this);
            }
            this.tracker.trackInfo("dynamic_feature_install_show", null);
        } else {
            // Without a context the deferred fails at once, so the await below returns the error
            // reply without suspending.
            onInstallFailed(null);
        }
        // Suspends until one of the install callbacks completes the pending result
        return this.pendingResult.await(continuation);
    }

    /**
     * Records the throwable's message, or null when there is no throwable, then completes the
     * pending result with an error. If the result was already completed, this completion has no
     * effect on the reply.
     */
    public final void onInstallFailed(Throwable th) {
        String message;
        VoipTracker voipTracker = this.tracker;
        if (th != null) {
            message = th.getMessage();
        } else {
            message = null;
        }
        voipTracker.trackError("dynamic_feature_install", message);
        this.pendingResult.complete(JsResult.Companion.error("Error installing Meliphone"));
    }

    /**
     * Records success and completes the pending result with a success reply. As with failure, this
     * does nothing to a result that is already completed.
     */
    public final void onInstallSucceeded() {
        this.tracker.trackSuccess("dynamic_feature_install");
        this.pendingResult.complete(JsResult.Companion.success());
    }
}
