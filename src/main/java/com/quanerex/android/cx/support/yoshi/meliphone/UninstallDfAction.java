package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;


import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.dynamic.callbacks.ModuleCallback;
import com.quanerex.android.dynamic.core.internal.InstallBackgroundManager;
import com.quanerex.android.dynamic.di.DependencyProvider;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

/**
 * Handles the page's request to uninstall the meliphone dynamic modules.
 */
public final class UninstallDfAction implements PageNativeAction, ModuleCallback {

    public final WeakReference contextRef;
    public final boolean enabled;
    /**
     * Created here and again by execute once the previous one has completed, so each new
     * execute call waits on a fresh deferred, and overlapping calls share the pending one.
     */
    public CompletableDeferred completableDeferred;
    public final String actionName = "meliphone_uninstall_df";
    public final ActionFlags actionCategory = ActionFlags.FLAG_TWO;
    public final VoipTracker tracker;

    public UninstallDfAction(WeakReference weakReference, boolean enabled) {
        this.contextRef = weakReference;
        this.enabled = enabled;
        this.completableDeferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        this.tracker = new VoipTracker(new TrackSender());
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        if (!this.enabled) {
            JsResult.Companion companion = JsResult.Companion;
            return companion.error("Meliphone is disabled");
        }
        if (this.completableDeferred.isCompleted()) {
            this.completableDeferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        }
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            Iterable moduleNames = com.facebook.appevents.integrity.a.u("meliphone");
            InstallBackgroundManager provideInstallBackgroundManager$core_release = DependencyProvider.shared.provideInstallBackgroundManager$core_release(context);
            for (String str : (Iterable<String>) moduleNames) {
                Objects.requireNonNull(provideInstallBackgroundManager$core_release);
                LandingUtils.checkParameterNotNull(str, "moduleName");
                // Each module is removed by its name; this action hears the answer.
                provideInstallBackgroundManager$core_release.dynamicCore.uninstallModules(com.facebook.appevents.integrity.a.u(str), this);
            }
            // Tracked only when the context is still available. With no context, the page gets
            // an error at once.
            this.tracker.trackInfo("dynamic_feature_uninstall_show", null);
        } else {
            return JsResult.Companion.error("Error uninstalling Meliphone");
        }
        return this.completableDeferred.await(continuation);
    }

    /** The page hears that the modules go at the next update. */
    @Override
    public final void onUninstallSucceeded() {
        this.tracker.trackSuccess("dynamic_feature_uninstall");
        this.completableDeferred.complete(JsResult.Companion.success());
    }

    /** The page always gets the same error text, whatever the cause. */
    @Override
    public final void onUninstallFailed(Exception error) {
        this.tracker.trackError("dynamic_feature_uninstall", error.getMessage());
        this.completableDeferred.complete(JsResult.Companion.error("Error uninstalling Meliphone"));
    }

    @Override
    public final ActionFlags getCategory() {
        return this.actionCategory;
    }

    @Override
    public final String getAction() {
        return this.actionName;
    }
}
