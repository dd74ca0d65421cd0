/*
 * Key/value pair of Strings used as the deliveryType of AddressData. The constructor passes both
 * parts to LandingUtils.checkNotNull, and equals, hashCode and toString all use both.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class DeliveryTypeData implements Serializable {

    private final String key;

    private final String value;

    public DeliveryTypeData(String key, String value) {
        LandingUtils.checkNotNull(key, "key");
        LandingUtils.checkNotNull(value, "value");
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        String key = this.key;
        String value = this.value;

        return i.i("DeliveryTypeData(key=", key, ", value=", value, ")");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeliveryTypeData)) {
            return false;
        }

        DeliveryTypeData deliveryTypeData = (DeliveryTypeData) obj;
        if (!LandingUtils.equalsNullSafe(this.key, deliveryTypeData.key)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.value, deliveryTypeData.value)) {
            return false;
        }
        return true;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Computes key hash * 31 + value hash with no null guard, relying on both fields being set.
     * Example: key "x" (120) and value "y" (121) give 120 * 31 + 121 = 3841.
     */
    @Override
    public int hashCode() {
        int keyHash = this.key.hashCode();

        return this.value.hashCode() + (keyHash * 31);
    }
}
