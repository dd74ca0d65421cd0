/*
 * Records a change in OS biometric state as an anomaly of kind OS_BIOMETRIC. It holds required old
 * and new string values, a flag for whether the biometric set changed, and an optional
 * fallback-disabled flag. getTrackableChange exposes only the old and new pair. equals and
 * hashCode cover all four constructor values. All fields are final, and the class is Serializable
 * through IRMAnomalyData.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData;

import kotlin.Pair;

public final class RMOSBiometricAnomalyData implements IRMAnomalyData {
    /**
     * The kind is the same for every instance, so it takes no part in equals or hashCode.
     */
    private final RMAnomalyType anomalyType = RMAnomalyType.OS_BIOMETRIC;
    private final boolean biometricChange;
    /**
     * This is a nullable Boolean with three states, true, false or absent, and the constructor
     * does not check it.
     */
    private final Boolean fallbackDisabled;
    private final String newValue;
    private final String oldValue;

    public RMOSBiometricAnomalyData(String oldValue, String newValue, boolean biometricChange, Boolean fallbackDisabled) {
        LandingUtils.checkParameterNotNull(oldValue, "oldValue");
        LandingUtils.checkParameterNotNull(newValue, "newValue");
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.biometricChange = biometricChange;
        this.fallbackDisabled = fallbackDisabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RMOSBiometricAnomalyData)) {
            return false;
        }
        RMOSBiometricAnomalyData other = (RMOSBiometricAnomalyData) obj;
        // The flags are compared along with the strings, so two records with the same old and new
        // values but different biometricChange are unequal.
        return LandingUtils.equalsNullSafe((Object) this.oldValue, (Object) other.oldValue) && LandingUtils.equalsNullSafe((Object) this.newValue, (Object) other.newValue) && this.biometricChange == other.biometricChange && LandingUtils.equalsNullSafe((Object) this.fallbackDisabled, (Object) other.fallbackDisabled);
    }

    public final boolean getBiometricChange() {
        return this.biometricChange;
    }

    public final Boolean getFallbackDisabled() {
        return this.fallbackDisabled;
    }

    public final String getNewValue() {
        return this.newValue;
    }

    public final String getOldValue() {
        return this.oldValue;
    }

    @Override
    public RMAnomalyType getAnomalyType() {
        return this.anomalyType;
    }

    @Override
    public Pair<String, String> getTrackableChange() {
        // The two flags are left out, so ("a","b",true,null) and ("a","b",false,false) yield the
        // same trackable pair.
        return new Pair<>(this.oldValue, this.newValue);
    }

    @Override
    public int hashCode() {
        int fallbackHash;
        int hashCode = i.c(this.newValue, this.oldValue.hashCode() * 31, 31);
        // The boolean adds 1 or 0 before the total is multiplied by 31 once more, which leaves
        // room for the last field.
        int result = (hashCode + (this.biometricChange ? 1 : 0)) * 31;
        Boolean fallbackDisabled = this.fallbackDisabled;
        // A null fallbackDisabled contributes 0, which matches equals treating two nulls as equal.
        if (fallbackDisabled == null) {
            fallbackHash = 0;
        } else {
            fallbackHash = fallbackDisabled.hashCode();
        }
        return result + fallbackHash;
    }

    @Override
    public String toString() {
        return i.v("RMOSBiometricAnomalyData(oldValue=", this.oldValue, ", newValue=", this.newValue, ", biometricChange=").append(this.biometricChange).append(", fallbackDisabled=").append(this.fallbackDisabled).append(")").toString();
    }
}
