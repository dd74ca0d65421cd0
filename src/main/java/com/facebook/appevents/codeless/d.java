package com.facebook.appevents.codeless;

import com.quanerex.android.addresses.core.framework.flox.core.FloxContext;
import com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.melidata.TrackBuilder;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written so far:
 * {@code v}, the errorhandler's step from its first error descriptor to the second; d-k, the
 * address flow's state that FloxFlowRegistry keeps by the flow's id.
 */
public final class d {

    /** The same owner, value, status code, screen and detail; no custom data, app or request id. */
    public static ErrorCodeContext v(com.quanerex.android.errorhandler.utils.ErrorCodeContext context) {
        return new ErrorCodeContext(context.owner, context.errorValue, context.statusCode, context.screen,
                context.detail, null, null, null);
    }

    /** The context that the address flow {@code flox} was registered with, or null. */
    private static FloxContext flow(Flox flox) {
        return FloxFlowRegistry.INSTANCE.getFlow(flox.getId());
    }

    /** The address flow's configuration. */
    public static AddressesFloxFlow.Configuration d(Flox flox) {
        FloxContext context = flow(flox);
        return context == null ? null : context.configuration;
    }

    /** The address flow's tracking. */
    public static AddressesFloxFlow.Tracking e(Flox flox) {
        FloxContext context = flow(flox);
        return context == null ? null : context.tracking;
    }

    /** The view that hosts the address flow, while it lives. */
    public static AddressesCoreView f(Flox flox) {
        FloxContext context = flow(flox);
        return context == null ? null : context.getView();
    }

    /** The address flow's coroutine scope, from its screen's start to its destruction. */
    public static CoroutineScope g(Flox flox) {
        FloxContext context = flow(flox);
        return context == null ? null : context.scope;
    }

    /** The address flow's event bus, which its host view subscribes to while started. */
    public static de.greenrobot.event.d h(Flox flox) {
        FloxContext context = flow(flox);
        return context == null ? null : context.eventBus;
    }

    /** The flow's tracking experiment, when it names one, added to the track. */
    public static void i(Flox flox, TrackBuilder trackBuilder) {
        AddressesFloxFlow.Tracking tracking = e(flox);
        if (tracking != null && tracking.getExperimentName() != null) {
            trackBuilder.addExperiment(tracking.getExperimentName(), (String) null);
        }
    }

    /** The flow's extra analytics dimensions at its views ("view") or at its events. */
    public static Map<Integer, String> j(Flox flox, String at) {
        AddressesFloxFlow.TrackingExtras extras = extras(flox, at);
        return extras == null ? Collections.emptyMap() : extras.getAnalytics();
    }

    /** The flow's extra melidata data at its views ("view") or at its events. */
    public static Map<String, Object> k(Flox flox, String at) {
        AddressesFloxFlow.TrackingExtras extras = extras(flox, at);
        return extras == null ? null : extras.getMelidata();
    }

    private static AddressesFloxFlow.TrackingExtras extras(Flox flox, String at) {
        AddressesFloxFlow.Tracking tracking = e(flox);
        if (tracking == null) {
            return null;
        }
        return "view".equals(at) ? tracking.getExtrasAtViews() : tracking.getExtrasAtEvents();
    }
}
