/*
 * Describes the input-phone view as an ActionTrackEvent with a fixed path. Its data map is built
 * once in the constructor and holds enrollment "false", flow_type "registration_v3", contextual
 * and entity.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.view;

import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ActionTrackEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * INPUT PHONE.
 * Tracks the input phone view.
 */
public final class InputPhoneViewEvent implements ActionTrackEvent {

    public final String path;
    public final Map params;

    public InputPhoneViewEvent(String contextual, String entity) {
        // Both arguments are checked before the path or map is assigned.
        LandingUtils.checkParameterNotNull(contextual, "contextual");
        LandingUtils.checkParameterNotNull(entity, "entity");
        this.path = "/authenticators/phone_validation/input_phone";
        // Unlike the enter-code view event, this map has no selected_channel key.
        this.params = MapsKt.mapOf(new Pair<>("enrollment", "false"), new Pair<>("flow_type", "registration_v3"), new Pair<>("contextual", contextual), new Pair<>("entity", entity));    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final Map getData() {
        return this.params;
    }
}
