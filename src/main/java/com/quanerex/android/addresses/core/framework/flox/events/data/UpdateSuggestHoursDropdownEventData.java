/*
 * Serializable payload of two ids, a storage key, a list of hour strings and an optional minute
 * range. No constructor argument is checked, and equals, hashCode and toString treat a null in any
 * field as an ordinary value. equals compares all five fields and hashCode combines them in the
 * same order, so equal instances share a hash. toString lists the fields in declaration order.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.List;

@Model
public final class UpdateSuggestHoursDropdownEventData implements Serializable {

    private final String correlativeId;

    private final String storageKey;

    private final String correlativeStorage;

    private final List<String> hours;

    private final Integer rangeMinute;

    /**
     * Every argument is optional: none is null-checked.
     */
    public UpdateSuggestHoursDropdownEventData(String correlativeId, String storageKey, String correlativeStorage, List<String> hours, Integer rangeMinute) {
        this.correlativeId = correlativeId;
        this.storageKey = storageKey;
        this.correlativeStorage = correlativeStorage;
        // Stored by reference without a copy, so later changes to the caller's list show through
        // getHours, equals and hashCode.
        this.hours = hours;
        this.rangeMinute = rangeMinute;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSuggestHoursDropdownEventData)) {
            return false;
        }
        UpdateSuggestHoursDropdownEventData updateSuggestHoursDropdownEventData = (UpdateSuggestHoursDropdownEventData) obj;
        // Compares the fields in declaration order; rangeMinute is a boxed Integer, compared as a
        // value rather than by reference.
        return LandingUtils.equalsNullSafe(this.correlativeId, updateSuggestHoursDropdownEventData.correlativeId) && LandingUtils.equalsNullSafe(this.storageKey, updateSuggestHoursDropdownEventData.storageKey) && LandingUtils.equalsNullSafe(this.correlativeStorage, updateSuggestHoursDropdownEventData.correlativeStorage) && LandingUtils.equalsNullSafe(this.hours, updateSuggestHoursDropdownEventData.hours) && LandingUtils.equalsNullSafe(this.rangeMinute, updateSuggestHoursDropdownEventData.rangeMinute);
    }

    public final String getCorrelativeId() {
        return this.correlativeId;
    }

    public final String getCorrelativeStorage() {
        return this.correlativeStorage;
    }

    public final List<String> getHours() {
        return this.hours;
    }

    public final Integer getRangeMinute() {
        return this.rangeMinute;
    }

    public final String getStorageKey() {
        return this.storageKey;
    }

    @Override
    public int hashCode() {
        String correlativeId = this.correlativeId;
        // Each null field adds 0 before the running total is multiplied by 31.
        int hashCode = (correlativeId == null ? 0 : correlativeId.hashCode()) * 31;
        String storageKey = this.storageKey;
        int hashCode2 = (hashCode + (storageKey == null ? 0 : storageKey.hashCode())) * 31;
        String correlativeStorage = this.correlativeStorage;
        int hashCode3 = (hashCode2 + (correlativeStorage == null ? 0 : correlativeStorage.hashCode())) * 31;
        List<String> hours = this.hours;
        // Example: only storageKey set, with hash h, gives h*31 at hashCode2, h*961 at hashCode3
        // and h*29791 here.
        int hashCode4 = (hashCode3 + (hours == null ? 0 : hours.hashCode())) * 31;
        Integer rangeMinute = this.rangeMinute;
        // rangeMinute is added last without a multiplier; with every other field null, a
        // rangeMinute of 15 yields 15.
        return hashCode4 + (rangeMinute != null ? rangeMinute.hashCode() : 0);
    }

    @Override
    public String toString() {
        String correlativeId = this.correlativeId;
        String storageKey = this.storageKey;
        String correlativeStorage = this.correlativeStorage;
        List<String> hours = this.hours;
        Integer rangeMinute = this.rangeMinute;
        StringBuilder builder = i.v("UpdateSuggestHoursDropdownEventData(correlativeId=", correlativeId, ", storageKey=", storageKey, ", correlativeStorage=");
        // Fields after storageKey are appended one at a time in declaration order.
        builder.append(correlativeStorage);
        builder.append(", hours=");
        builder.append(hours);
        builder.append(", rangeMinute=");
        builder.append(rangeMinute);
        builder.append(")");
        return builder.toString();
    }
}
