/*
 * Turns a stored enrollment track into an analytics event. A stores the track in the field a_3 and
 * returns the sender; send then reads that field, builds and posts the event, and clears the
 * field. Callers must therefore call A before send. A send with nothing stored, or a second send
 * without a new A, posts nothing. Every event carries client_id. The action and type_of_error
 * fields come from the TrackingValue and TrackingType interfaces, and one chain of instanceof
 * checks adds the fields that belong to the concrete track class.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingType;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingValue;

public final class EnrollmentTrackSender extends com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender {

    @Override
    public final Object A(Object track) {
        a_3 = (EnrollmentTrack) track;
        return this;
    }

    public final void send() {
        // Null when nothing, or null, was stored since the last send; in that case no event is
        // built.
        EnrollmentTrack track = (EnrollmentTrack) this.a_3;
        // The id is sent whole, exactly as stored on the track.
        if (track != null) {
            // the full id is sent
            TrackBuilder trackBuilder = F(track.pathTrack, track.getId(), track.getGroupId())
                    .withData("client_id", track.getClientId());
            // The two interface checks are independent of each other and of the class chain below,
            // so one track can add both action and type_of_error. MassiveEnrollmentErrorTrack and
            // UserEnrollmentErrorTrack implement TrackingType, so they always carry type_of_error.
            if (track instanceof TrackingValue) {
                trackBuilder.withData("action", ((TrackingValue) track).getTrackingValue());
            }
            if (track instanceof TrackingType) {
                trackBuilder.withData("type_of_error", ((TrackingType) track).getType());
            }
            // Exclusive chain in which the first matching class adds its fields. The success
            // classes set status to true and the error classes set it to false. The shown track
            // classes are final, so each of them matches exactly one branch.
            if (track instanceof EnrollmentTransparentTrack) {
                trackBuilder.withData("enrollment_user_id", ((EnrollmentTransparentTrack) track).userId);
            } else {
                // A user success sends the user id and the enrollment id together with status
                // true.
                if (track instanceof UserEnrollmentSuccessTrack) {
                    UserEnrollmentSuccessTrack successTrack = (UserEnrollmentSuccessTrack) track;
                    trackBuilder.withData("enrollment_user_id", successTrack.userId);
                    trackBuilder.withData("enrollment_id", successTrack.enrollmentId);
                    trackBuilder.withData("status", Boolean.TRUE);
                } else {
                    if (track instanceof MassiveEnrollmentSuccessTrack) {
                        trackBuilder.withData("enrollment_id", ((MassiveEnrollmentSuccessTrack) track).enrollmentId);
                        trackBuilder.withData("status", Boolean.TRUE);
                    } else {
                        if (track instanceof EnrollmentOnScanSuccessTrack) {
                            trackBuilder.withData("enrollment_id", ((EnrollmentOnScanSuccessTrack) track).enrollmentId);
                            trackBuilder.withData("status", Boolean.TRUE);
                        } else {
                            if (track instanceof UserEnrollmentErrorTrack) {
                                trackBuilder.withData("enrollment_user_id", ((UserEnrollmentErrorTrack) track).userId);
                                trackBuilder.withData("status", Boolean.FALSE);
                            } else {
                                // Adds only status false here; this class's error kind has already
                                // gone out as type_of_error through the TrackingType check above.
                                if (track instanceof MassiveEnrollmentErrorTrack) {
                                    trackBuilder.withData("status", Boolean.FALSE);
                                } else {
                                    if (track instanceof EnrollmentOnScanErrorTrack) {
                                        trackBuilder.withData("status", Boolean.FALSE);
                                    } else {
                                        if (track instanceof EnrollmentReauthTrack) {
                                            String reauthId = ((EnrollmentReauthTrack) track).reauthId;
                                            // When reauthId is null, the reauth_id key is left out
                                            // entirely rather than sent with a null value.
                                            if (reauthId != null) {
                                                trackBuilder.withData("reauth_id", reauthId);
                                            }
                                        } else {
                                            // Checked last. Unlike the other success classes,
                                            // EnrollmentSuccessTrack adds enrollment_id but no
                                            // status field.
                                            if (track instanceof EnrollmentSuccessTrack) {
                                                trackBuilder.withData("enrollment_id", ((EnrollmentSuccessTrack) track).enrollmentId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (trackBuilder != null) {
                trackBuilder.send();
            }
        }
        // Cleared after every call, whether or not a track was present, so the next send needs a
        // fresh A.
        this.a_3 = null;
    }
}
