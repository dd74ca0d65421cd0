/*
 * Describes the code-submit event as a fixed path plus a data map built once in the constructor.
 * The map always carries enrollment "false" and flow_type "registration_v3", followed by the
 * status, channel, contextual and entity passed in.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event;

import androidx.camera.core.processing.i;

import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ScreenTrackEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * VALIDATE CODE.
 * Tracks the submission of the entered code.
 */
public final class CodeSubmitEvent implements ScreenTrackEvent {

    public final String path;
    public final Map params;

    public CodeSubmitEvent(CodeValidationSubmitTracker.Status validationStatus, String channel, String contextual, String entity) {
        // All four arguments are checked before any field is set.
        LandingUtils.checkParameterNotNull(validationStatus, "status");
        LandingUtils.checkParameterNotNull(channel, "channel");
        LandingUtils.checkParameterNotNull(contextual, "contextual");
        LandingUtils.checkParameterNotNull(entity, "entity");
        this.path = "/authenticators/phone_validation/enter_code/submit";
        // Kotlin's mapOf keeps insertion order, so the keys appear as written. validation_status
        // comes from passing the status's enum name and Locale.ROOT to i.q.
        this.params = MapsKt.mapOf(new Pair<>("enrollment", "false"), new Pair<>("flow_type", "registration_v3"), new Pair<>("validation_status", i.q(Locale.ROOT, "ROOT", validationStatus.name(), Locale.ROOT, "this as java.lang.String).toLowerCase(locale)")), new Pair<>("selected_channel", channel), new Pair<>("contextual", contextual), new Pair<>("entity", entity));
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
