package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;


import com.quanerex.android.dynamic.models.ModuleResult;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.dynamic.callbacks.ModuleCallback;
import com.quanerex.android.dynamic.core.InMemoryDynamicModules;
import com.quanerex.android.dynamic.core.internal.InstallBackgroundManager;
import com.quanerex.android.dynamic.di.DependencyProvider;
import com.quanerex.android.dynamic.models.ValueHolder;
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
import unnamed.ModuleValues;

/**
 * Handles the page's request to uninstall the meliphone dynamic modules.
 */
public final class UninstallDfAction implements PageNativeAction, ModuleCallback {

    public final WeakReference contextRef;
    public final boolean enabled;
    /**
     * Created once in the constructor, so every execute on this instance waits on the same
     * deferred.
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
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            Iterable moduleNames = com.facebook.appevents.integrity.a.u("meliphone");
            InstallBackgroundManager provideInstallBackgroundManager$core_release = DependencyProvider.shared.provideInstallBackgroundManager$core_release(context);
            for (String str : (Iterable<String>) moduleNames) {
                Objects.requireNonNull(provideInstallBackgroundManager$core_release);
                LandingUtils.checkParameterNotNull(str, "moduleName");
                ModuleResult module = ((InMemoryDynamicModules) provideInstallBackgroundManager$core_release.dynamicModules).getModule(str);
                if (module instanceof ValueHolder) {
                    ModuleValues.unwrap(((ValueHolder) module).value);
                    Objects.requireNonNull(provideInstallBackgroundManager$core_release.dynamicCore);
                    LandingUtils.checkParameterNotNull(null, "dynamicModule");
                    throw null;
                }
            }
            // Tracked only when the context is still available. With no context, the call goes
            // straight to waiting on the deferred.
            this.tracker.trackInfo("dynamic_feature_uninstall_show", null);
        }
        return this.completableDeferred.await(continuation);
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
