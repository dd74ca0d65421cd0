/*
 * Builds a CodeTrack event for a generated code and sends it through a TrackBuilder. The
 * constructor stores the key manager, time source and group-id provider and creates its own
 * CodeTrackConverter. sendCodeTrack reads the group id, picks the identifier and operation, hands
 * the event to that converter, sends whatever pending track the converter then holds in a_3, and
 * clears that field.
 */
package com.quanerex.android.security_two_fa.totpinapp;

import android.content.Context;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.core.ServerTimeDelta;
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager;
import com.quanerex.android.security_two_fa.totpinapp.tracking.OperationCodeTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfCodeTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.code.CodeTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.code.CodeTrackConverter;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class TotpCodeTracker {
    /**
     * Shared factory that creates a tracker from a Context; TOTPInAppManager calls it.
     */
    public static final Function1<Context, TotpCodeTracker> providerFactory = CodeProviderNewInstance.INSTANCE;
    public final KeyCustomManager keyCustomManager;
    public final GroupIdProvider groupIdProvider;
    public final ServerTimeDelta timeManager;
    /**
     * Created in the constructor rather than passed in; sendCodeTrack both hands events to it and
     * reads its pending track back.
     */
    public final CodeTrackConverter tracker;

    public TotpCodeTracker(KeyCustomManager keyCustomManager, ServerTimeDelta timeManager, GroupIdProvider groupIdProvider) {
        CodeTrackConverter converter = new CodeTrackConverter();
        LandingUtils.checkParameterNotNull(keyCustomManager, "keyCustomManager");
        LandingUtils.checkParameterNotNull(timeManager, "timeManager");
        LandingUtils.checkParameterNotNull(groupIdProvider, "groupIdProvider");
        this.keyCustomManager = keyCustomManager;
        this.timeManager = timeManager;
        this.groupIdProvider = groupIdProvider;
        this.tracker = converter;
    }

    // Bits 0x20, 0x40 and 0x80 of defaultsMask mark preferredId, alternativeId and enrollmentId as omitted.
    public static void sendCodeTrack(TotpCodeTracker codeTracker, String fallbackId, int operation, long timeOfCode, String clientId,
            String preferredId, String alternativeId, String enrollmentId, int defaultsMask) {
        String preferred;
        if ((defaultsMask & 0x20) != 0) {
            preferred = null;
        } else {
            preferred = preferredId;
        }
        String alternative;
        if ((defaultsMask & 0x40) != 0) {
            alternative = null;
        } else {
            alternative = alternativeId;
        }
        String enrollment = (defaultsMask & 0x80) != 0 ? null : enrollmentId;
        // Preference order is preferred, then alternative, then fallbackId: with mask 0x20,
        // preferredId "p" and alternativeId "a", preferred is dropped and identifier is "a"; with
        // mask 0x60 it becomes fallbackId.
        String identifier = preferred == null ? alternative == null ? fallbackId : alternative : preferred;
        // The group id is fetched, or created, on every call.
        String groupId = codeTracker.groupIdProvider.getOrCreateGroupId();
        Objects.requireNonNull(OperationCodeTrack.Companion);
        // Only operation 0 is transactional; any other value, such as 1 or -1, is recorded as
        // enrollment.
        OperationCodeTrack operationTrack = operation == 0 ? OperationCodeTrack.TRANSACTIONAL : OperationCodeTrack.ENROLLMENT;
        Objects.requireNonNull(TypeOfCodeTrack.Companion);
        // The code type is TRANSPARENT on every call.
        TypeOfCodeTrack typeTrack = TypeOfCodeTrack.TRANSPARENT;
        CodeTrack codeTrack = new CodeTrack(identifier, groupId, operationTrack, typeTrack, timeOfCode, clientId, enrollment);
        // The call's result is cast back to CodeTrackConverter and its a_3 field read as the
        // pending CodeTrack; when a_3 is null nothing is sent.
        CodeTrackConverter converter = (CodeTrackConverter) codeTracker.tracker.A(codeTrack);
        CodeTrack pending = (CodeTrack) converter.a_3;
        if (pending != null) {
            TrackBuilder builder = converter.F(pending.pathTrack, pending.id, pending.groupId)
                    .withData("operation", pending.operation.getValue())
                    .withData("type_of_code", pending.typeOfCode.getValue())
                    .withData("time_of_code", Long.valueOf(pending.timeOfCode));
            LandingUtils.checkNotNullExpressionValue(builder, "send$lambda$5$lambda$4");
            String pendingClientId = pending.clientId;
            // client_id is added only when present.
            if (pendingClientId != null) {
                builder.withData("client_id", pendingClientId);
            }
            // enrollment_id goes out only for enrollment operations and only when non-null, so
            // transactional tracks never carry it.
            if (OperationCodeTrack.ENROLLMENT == pending.operation) {
                String pendingEnrollmentId = pending.enrollmentId;
                if (pendingEnrollmentId != null) {
                    builder.withData("enrollment_id", pendingEnrollmentId);
                }
            }
            builder.send();
        }
        // Cleared on every path, whether or not a track was sent.
        converter.a_3 = null;
    }
}
