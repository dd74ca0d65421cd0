/*
 * Handles an accepted terms-and-conditions step in three stages. It saves the event to session
 * storage with an absolute expiry. It turns the event's deeplink into a view intent with any extra
 * query parameters. It then runs the navigation callbacks and launches the intent. The creator
 * passes in the callbacks, and they run in a fixed order: clear session, navigate, publish a
 * clear_module_navigation action, clear last screen, then launch. A missing target activity is
 * reported to the crash tracker instead of propagating.
 */
package com.tortadex.android.login.command;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.echo_modules.StringSupplier;
import com.tortadex.android.login.LoginModule;
import com.tortadex.delta_components.model.event.step.DeepLinkEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.login.model.event.AcceptTermAndConditionEvent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import androidx.core.os.BundleKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenDeepLinkCommand implements StepEventCommand {

    public final Application application;

    public final String packageName;

    /**
     * Receives the finished intent as the very last step of execute.
     */
    public final Function1<? super Intent, Unit> onLaunchIntent;

    public final Function0<Unit> onClearSession;

    /**
     * Receives the same intent only when the event asks to clear the session or the navigation;
     * the launch still follows afterwards.
     */
    public final Function1<? super Intent, Unit> onNavigateWithIntent;

    public final Function0<Unit> onClearLastScreen;

    public OpenDeepLinkCommand(Application application, String packageName, Function1<? super Intent, Unit> onLaunchIntent, Function0<Unit> onClearSession, Function1<? super Intent, Unit> onNavigateWithIntent, Function0<Unit> onClearLastScreen) {
        LandingUtils.checkParameterNotNull(application, "application");
        LandingUtils.checkParameterNotNull(packageName, "packageName");
        this.application = application;
        this.packageName = packageName;
        this.onLaunchIntent = onLaunchIntent;
        this.onClearSession = onClearSession;
        this.onNavigateWithIntent = onNavigateWithIntent;
        this.onClearLastScreen = onClearLastScreen;
    }

    @Override // com.tortadex.android.components.event.command.StepEventCommand
    public void execute(StepEvent event, Map<String, ? extends Object> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        // The cast throws ClassCastException for any other event type, so this command must only
        // be registered for AcceptTermAndConditionEvent; the local is kept for the catch block.
        AcceptTermAndConditionEvent acceptTermAndConditionEvent = (AcceptTermAndConditionEvent) event;
        try {
            // The stored copy gets an absolute deadline: with the clock at 1,000 ms and an expiry
            // of 500 ms, the timestamp saved under TYC_ACCEPTED is 1,500.
            LoginModule.instance.getSessionStorage(this.application).putValue("TYC_ACCEPTED", AcceptTermAndConditionEvent.copyWithExpiredTimestamp((AcceptTermAndConditionEvent) event, System.currentTimeMillis() + ((AcceptTermAndConditionEvent) event).getExpiredTimestampInMillis()));
            DeepLinkEvent deepLinkEvent = new DeepLinkEvent(((AcceptTermAndConditionEvent) event).getDeeplink(), true, false, false, true);
            String deepLink = deepLinkEvent.getUrl();
            LandingUtils.checkParameterNotNull(deepLink, "deeplink");
            // Each supplier's result replaces the link outright, so with several registered only
            // the last one counts, and with none the event's own URL is used.
            for (StringSupplier stringSupplier : LoginModule.registeredEvents) {
                deepLink = stringSupplier.apply();
            }
            Intent intent = new Intent();
            Uri uri = Uri.parse(deepLink);
            if (!(map == null || map.isEmpty())) {
                Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath()).fragment(uri.getFragment());
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                for (String name : queryParameterNames) {
                    builder.appendQueryParameter(name, uri.getQueryParameter(name));
                }
                for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
                }
                uri = builder.build();
            }
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            // The activity starts in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricting the intent to this app's package keeps an internal link from resolving
            // to another app.
            if (deepLinkEvent.isInternal()) {
                intent.setPackage(this.packageName);
            }
            // Both branches navigate and publish the same action; only a session clear also runs
            // onClearSession first.
            if (deepLinkEvent.getClearSession()) {
                this.onClearSession.invoke();
                this.onNavigateWithIntent.invoke(intent);
                DispatcherRegistry.helper.publish("delta_channel_for_events", BundleKt.bundleOf(new Pair("action", "clear_module_navigation")));
            } else if (deepLinkEvent.getClearNavigation()) {
                this.onNavigateWithIntent.invoke(intent);
                DispatcherRegistry.helper.publish("delta_channel_for_events", BundleKt.bundleOf(new Pair("action", "clear_module_navigation")));
            }
            if (deepLinkEvent.getClearLastScreen()) {
                this.onClearLastScreen.invoke();
            }
            this.onLaunchIntent.invoke(intent);
        } catch (ActivityNotFoundException e) {
            // The event's own deeplink is logged, not the rewritten or extended URI.
            CrashTracker.trackException("open_external_deeplink", acceptTermAndConditionEvent.getDeeplink(), new TrackableException("Could not open the given link", e));
        }
    }
}
