/*
 * Melidata configuration that also serves as its own track customizer, because
 * getTrackCustomizable returns the instance itself. customizeTrackBuilder sets the stored path,
 * NORMAL mode and the merged view and event data on the builder, then passes the builder to the
 * flox registry's addExperiment. The configuration reports DEFERRED mode, no tracking module, and
 * a trackability fixed at construction. AddressesMelidataBehaviour reads its path and event data
 * when logging.
 */
package com.quanerex.android.addresses.core.framework.flox.tracking;

import android.content.Context;


import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class AddressesMelidataConfigurator implements MelidataBehaviour.MelidataBehaviourConfiguration, MelidataBehaviour.OnCustomizeTrack {
    private final Map<String, Object> eventData;
    private final Flox flox;
    private final boolean isTrackeable;
    private final String melidataPath;

    public AddressesMelidataConfigurator(Flox flox, String melidataPath, Map<String, ? extends Object> eventData, boolean isTrackeable) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(melidataPath, "melidataPath");
        LandingUtils.checkParameterNotNull(eventData, "eventData");
        this.flox = flox;
        this.melidataPath = melidataPath;
        // The cast only changes the static type; the caller's map is stored by reference, so later
        // changes to it appear in the data sent.
        this.eventData = (Map<String, Object>) eventData;
        this.isTrackeable = isTrackeable;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.OnCustomizeTrack
    public void customizeTrackBuilder(TrackBuilder trackBuilder) {
        LandingUtils.checkParameterNotNull(trackBuilder, "builder");
        // If flox yields no "view" data, the empty map is used so eventData is still
        // merged and sent.
        Map viewData = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.melidataExtrasOf(this.flox, "view");
        if (viewData == null) {
            viewData = MapsKt.emptyMap();
        }
        // With plus, eventData wins over view data that shares a key: {"a":1} plus {"a":2, "b":3}
        // sends {"a":2, "b":3}. The mode set on the builder here is NORMAL, independent of what
        // getTrackMode returns.
        TrackBuilder withData = trackBuilder.setPath(this.melidataPath).setTrackMode(TrackMode.NORMAL).withData(MapsKt.plus(viewData, this.eventData));
        com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.addExperiment(this.flox, withData);
    }

    public final Map<String, Object> getEventData() {
        return this.eventData;
    }

    public final String getMelidataPath() {
        return this.melidataPath;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public AddressesMelidataConfigurator getTrackCustomizable() {
        return this;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public TrackMode getTrackMode() {
        return TrackMode.DEFERRED;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public String getTrackingModule(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // No tracking module is given for any context; the context is only null-checked.
        return null;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public boolean isTrackable() {
        return this.isTrackeable;
    }
}
