/*
 * Carries the map component of a challenge: an id, a type and a track id fixed at construction, a
 * pin-visibility flag, and a latitude/longitude pair that stays writable through setters so the
 * position can move after the model is built. Validations go to ValidationsModel, and getId serves
 * the OutputIdentifiable contract.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

import java.util.List;

@Model
public class UserMapModel extends ValidationsModel implements OutputIdentifiable {

    private final String id;
    private final String type;
    private final String trackId;
    /**
     * Latitude and longitude are the only non-final fields and are written by separate setters, so
     * between two setter calls the model holds the new value of one coordinate with the old value
     * of the other.
     */
    private double latitude;
    private double longitude;
    private final boolean showPin;

    public UserMapModel(String id, String type, String trackId, List<ValidationModel> validations, double latitude,
        double longitude, boolean showPin) {
        super(validations);
        this.id = id;
        this.type = type;
        this.trackId = trackId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.showPin = showPin;
    }

    @Override
    public final String getId() {
        return id;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final boolean isShowPin() {
        return showPin;
    }

    public final void setLatitude(double d) {
        this.latitude = d;
    }

    public final void setLongitude(double d) {
        this.longitude = d;
    }
}
