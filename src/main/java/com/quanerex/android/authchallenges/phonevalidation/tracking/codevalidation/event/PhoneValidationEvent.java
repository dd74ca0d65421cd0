/*
 * Shares one event class between two screens, with a kind flag choosing how the fields are read.
 * Each constructor fixes the kind and fills statusOrPath and pathOrEntity in its own way, and
 * getPath uses the kind to pick the field that holds the path. The data map is built once per
 * instance.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ScreenTrackEvent;
import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event.InputPhoneSubmitTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Tracks either the input phone submit (kind 1) or the change phone action
 * on the enter code view (kind 0), depending on the constructor used.
 */
public final class PhoneValidationEvent implements ScreenTrackEvent {

    /**
     * Only 0 and 1 are ever assigned; any other value would take the default branches.
     */
    public final int kind;
    // Status for the input phone submit, path for the change phone action.
    public final Object statusOrPath;
    // Path for the input phone submit, entity for the change phone action.
    public final String pathOrEntity;
    public final Map params;

    public PhoneValidationEvent(InputPhoneSubmitTracker.Status status, String contextual, String entity) {
        this.kind = 1;
        LandingUtils.checkParameterNotNull(status, "status");
        LandingUtils.checkParameterNotNull(contextual, "contextual");
        LandingUtils.checkParameterNotNull(entity, "entity");
        this.statusOrPath = status;
        this.pathOrEntity = "/authenticators/phone_validation/input_phone/submit";
        // Unlike the kind 0 map, this one has a validation_status key and no selected_channel key,
        // so for entity "pf" the map is enrollment, flow_type, validation_status, contextual
        // "normal" and entity "pf".
        this.params = MapsKt.mapOf(new Pair<>("enrollment", "false"), new Pair<>("flow_type", "registration_v3"), new Pair<>("validation_status", i.q(Locale.ROOT, "ROOT", status.name(), Locale.ROOT, "this as java.lang.String).toLowerCase(locale)")), new Pair<>("contextual", contextual), new Pair<>("entity", entity));
    }

    public PhoneValidationEvent(String channel, String contextual, String entity) {
        this.kind = 0;
        // The three arguments are handed to d.u together with their parameter names before any
        // field is set.
        d.u(channel, "channel", contextual, "contextual", entity, "entity");
        this.pathOrEntity = entity;
        // Here the path sits in statusOrPath, so getPath must cast it back to String; this only
        // works because kind is 0.
        this.statusOrPath = "/authenticators/phone_validation/enter_code/change_phone";
        // For channel "sms", contextual "normal" and entity "pf", the data is enrollment "false",
        // flow_type "registration_v3", selected_channel "sms", contextual "normal", entity "pf".
        this.params = MapsKt.mapOf(new Pair<>("enrollment", "false"), new Pair<>("flow_type", "registration_v3"), new Pair<>("selected_channel", channel), new Pair<>("contextual", contextual), new Pair<>("entity", entity));
    }

    @Override
    public final String getPath() {
        // Kind 0 returns ".../enter_code/change_phone" from statusOrPath; every other kind returns
        // pathOrEntity, which for kind 1 is ".../input_phone/submit".
        switch (kind) {
            case 0:
                return (String) statusOrPath;
            default:
                return pathOrEntity;
        }
    }

    @Override
    public final Map getData() {
        // Both branches return the same map, since each constructor stores its own map in params.
        switch (kind) {
            case 0:
                return params;
            default:
                return params;
        }
    }
}
