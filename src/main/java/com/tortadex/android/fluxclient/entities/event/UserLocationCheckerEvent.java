/*
 * Describes a step event registered under the tag USER_LOCATION_CHECKER_EVENT. It carries a
 * coordinate pair, an integer radio, the ids of a success event and an error event, an inside flag
 * and an optional tracking model. The constructor rejects null success or error ids, while track
 * may be null. Equality and hashing cover all seven fields, with both doubles compared and hashed
 * in matching ways so that equal events give equal hashes.
 */
package com.tortadex.android.fluxclient.entities.event;

import androidx.camera.core.processing.i;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.tortadex.delta_components.model.event.track.MelidataEventModel;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
@StepEventType(eventType = "USER_LOCATION_CHECKER_EVENT")
public final class UserLocationCheckerEvent extends StepEvent {

    public static final String ERROR_TYPE_KEY = "error_type";

    /**
     * Single shared instance of the empty companion type.
     */
    public static final UserLocationCheckerEventCompanion Companion = new UserLocationCheckerEventCompanion();

    private final String eventIdError;

    private final String eventIdSuccess;

    private final double latitude;

    private final double longitude;

    private final int radio;

    /**
     * Optional tracking model; it may be null, and the equals and hash code handle that case.
     */
    private final MelidataEventModel track;
    private final boolean inside;

    public UserLocationCheckerEvent(double latitude, double longitude, int radio, String eventIdSuccess, String eventIdError, boolean inside, MelidataEventModel track) {
        // The tag passed to the superclass is the same string as the StepEventType annotation, so
        // the two should be changed together.
        super("USER_LOCATION_CHECKER_EVENT");
        LandingUtils.checkParameterNotNull(eventIdSuccess, "eventIdSuccess");
        LandingUtils.checkParameterNotNull(eventIdError, "eventIdError");
        this.latitude = latitude;
        this.longitude = longitude;
        this.radio = radio;
        this.eventIdSuccess = eventIdSuccess;
        this.eventIdError = eventIdError;
        this.inside = inside;
        this.track = track;
    }

    public final String getEventIdError() {
        return this.eventIdError;
    }

    public final String getEventIdSuccess() {
        return this.eventIdSuccess;
    }

    public final boolean isInside() {
        return this.inside;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserLocationCheckerEvent)) {
            return false;
        }
        UserLocationCheckerEvent userLocationCheckerEvent = (UserLocationCheckerEvent) obj;
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0.
        // For example, two events both at latitude NaN are equal, but 0.0 and -0.0 make them
        // differ.
        return Double.compare(this.latitude, userLocationCheckerEvent.latitude) == 0 && Double.compare(this.longitude, userLocationCheckerEvent.longitude) == 0 && this.radio == userLocationCheckerEvent.radio && LandingUtils.equalsNullSafe(this.eventIdSuccess, userLocationCheckerEvent.eventIdSuccess) && LandingUtils.equalsNullSafe(this.eventIdError, userLocationCheckerEvent.eventIdError) && this.inside == userLocationCheckerEvent.inside && LandingUtils.equalsNullSafe(this.track, userLocationCheckerEvent.track);
    }

    public final int getRadio() {
        return this.radio;
    }

    public final MelidataEventModel getTrack() {
        return this.track;
    }

    @Override
    public final int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Each double is folded to an int by XOR-ing the high and low halves of its bit pattern,
        // which agrees with the Double.compare rule used in equals. The two results are then
        // chained with the radio using the multiplier 31.
        int baseHash = (((int) (latitudeBits ^ (latitudeBits >>> 32)) * 31 + (int) ((longitudeBits >>> 32) ^ longitudeBits)) * 31 + this.radio) * 31;
        int successHash = i.c(this.eventIdSuccess, baseHash, 31);
        int errorHash = i.c(this.eventIdError, successHash, 31);
        // The flag adds 1 when true and 0 when false before the running total is multiplied by 31
        // once more.
        int insideHash = this.inside ? 1 : 0;
        int combined = (errorHash + insideHash) * 31;
        MelidataEventModel melidataEventModel = this.track;
        // A null track adds 0, which matches equals treating two null tracks as equal.
        return combined + (melidataEventModel == null ? 0 : melidataEventModel.hashCode());
    }

    @Override
    public String toString() {
        double latitudeValue = this.latitude;
        double longitudeValue = this.longitude;
        int radioValue = this.radio;
        String successId = this.eventIdSuccess;
        String errorId = this.eventIdError;
        boolean insideValue = this.inside;
        MelidataEventModel melidataEventModel = this.track;
        StringBuilder sb = new StringBuilder();
        sb.append("UserLocationCheckerEvent(latitude=");
        sb.append(latitudeValue);
        sb.append(", longitude=");
        sb.append(longitudeValue);
        sb.append(", radio=");
        sb.append(radioValue);
        i.C(sb, ", eventIdSuccess=", successId, ", eventIdError=", errorId);
        sb.append(", inside=");
        sb.append(insideValue);
        sb.append(", track=");
        sb.append(melidataEventModel);
        sb.append(")");
        return sb.toString();
    }
}
