/*
 * Describes the enter-code view as an ActionTrackEvent, not a ScreenTrackEvent like the submit
 * events. Its path is fixed, and its data map is built once from the channel, contextual and
 * entity passed in.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.view;

import com.bugsnag.android.d;
import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ActionTrackEvent;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * VALIDATE PHONE AND ENTER CODE BY CHANNEL.
 */
public final class CodeValidationViewEvent implements ActionTrackEvent {

    public final String path;
    public final Map params;

    public CodeValidationViewEvent(String channel, String contextual, String entity) {
        d.u(channel, "channel", contextual, "contextual", entity, "entity");
        this.path = "/authenticators/phone_validation/enter_code";
        // The map holds enrollment "false", flow_type "registration_v3" and the three arguments,
        // with the channel under the selected_channel key.
        this.params = MapsKt.mapOf(new Pair<>("enrollment", "false"), new Pair<>("flow_type", "registration_v3"), new Pair<>("selected_channel", channel), new Pair<>("contextual", contextual), new Pair<>("entity", entity));
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final Map getData() {
        return this.params;
    }

}
