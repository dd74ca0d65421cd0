/*
 * Turns a deep-link event into an ACTION_VIEW intent and hands it to goToViewStep. Before that it
 * may clear the session, clear the navigation or drop the last screen, as the event's flags
 * request. Map extras are added to the URL as query parameters. Whether the last launch went
 * through is kept in _isSuccess and read through isSuccess.
 */
package com.tortadex.android.components.event.command;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tortadex.delta_components.model.event.step.DeepLinkEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import androidx.core.os.BundleKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class DeepLinkStepEventCommand implements StepEventCommand {

    /**
     * False before any execute. A throwable other than ActivityNotFoundException leaves the
     * previous value in place.
     */
    private boolean _isSuccess;

    private final Function1<Intent, Unit> clearNavigation;
    private final Function0<Unit> removeLastScreen;
    private final Function0<Unit> clearSession;
    private final String packageName;
    private final Function1<Intent, Unit> goToViewStep;

    public DeepLinkStepEventCommand(String packageName, Function1<? super Intent, Unit> goToViewStep, Function0<Unit> clearSession, Function1<? super Intent, Unit> clearNavigation, Function0<Unit> removeLastScreen) {
        LandingUtils.checkParameterNotNull(packageName, "packageName");
        LandingUtils.checkParameterNotNull(goToViewStep, "goToViewStep");
        LandingUtils.checkParameterNotNull(clearSession, "clearSession");
        LandingUtils.checkParameterNotNull(clearNavigation, "clearNavigation");
        LandingUtils.checkParameterNotNull(removeLastScreen, "removeLastScreen");
        this.packageName = packageName;
        this.goToViewStep = (Function1<Intent, Unit>) goToViewStep;
        this.clearSession = clearSession;
        this.clearNavigation = (Function1<Intent, Unit>) clearNavigation;
        this.removeLastScreen = removeLastScreen;
    }

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        Intent intent;
        LandingUtils.checkParameterNotNull(event, "event");
        DeepLinkEvent deepLinkEvent = (DeepLinkEvent) event;
        try {
            intent = new Intent();
            Uri uri = Uri.parse(((DeepLinkEvent) event).getUrl());
            if (!(map == null || map.isEmpty())) {
                Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath()).fragment(uri.getFragment());
                for (String queryParameter : uri.getQueryParameterNames()) {
                    builder.appendQueryParameter(queryParameter, uri.getQueryParameter(queryParameter));
                }
                for (Map.Entry entry : map.entrySet()) {
                    if (entry.getValue() != null) {
                        // Keys are cast to String. Values go through toString.
                        builder.appendQueryParameter((String) entry.getKey(), entry.getValue().toString());
                    }
                }
                uri = builder.build();
            }
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (((DeepLinkEvent) event).isInternal()) {
                // An internal link is bound to this app's package, so only this app can resolve
                // it.
                intent.setPackage(packageName);
            }
            // clearSession includes a navigation clear. Either path also announces
            // clear_module_navigation on the events channel. Clearing the last screen is checked
            // separately and can combine with either.
            if (((DeepLinkEvent) event).getClearSession()) {
                clearSession.invoke();
                clearNavigation.invoke(intent);
                DispatcherRegistry.helper.publish("delta_channel_for_events", BundleKt.bundleOf(new Pair("action", "clear_module_navigation")));
            } else if (((DeepLinkEvent) event).getClearNavigation()) {
                clearNavigation.invoke(intent);
                DispatcherRegistry.helper.publish("delta_channel_for_events", BundleKt.bundleOf(new Pair("action", "clear_module_navigation")));
            }
            if (((DeepLinkEvent) event).getClearLastScreen()) {
                removeLastScreen.invoke();
            }
            // Success is set only after the view step returns without throwing.
            goToViewStep.invoke(intent);
            _isSuccess = true;
        } catch (ActivityNotFoundException ex) {
            TrackableException trackable = new TrackableException("Could not open the given link", ex);
            // The URL is attached as metadata so the failing link can be identified.
            CrashTracker.notifyWithMetadata("open_external_deeplink", deepLinkEvent.getUrl(), trackable);
            _isSuccess = false;
        }
    }

    public final boolean isSuccess() {
        return _isSuccess;
    }

}
