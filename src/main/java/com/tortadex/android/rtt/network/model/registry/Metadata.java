/*
 * A name and value pair sent in the metadata list of a registration request. Both strings are
 * passed to LandingUtils.checkParameterNotNull. Equality and hashing use both fields in the order
 * name, then value.
 */
package com.tortadex.android.rtt.network.model.registry;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class Metadata {

    private final String name;

    private final String value;

    /**
     * Both strings are checked, so an empty value must be passed as "", not null.
     */
    public Metadata(String name, String value) {
        LandingUtils.checkParameterNotNull(name, "name");
        LandingUtils.checkParameterNotNull(value, "value");
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return i.i("Metadata(name=", this.name, ", value=", this.value, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Metadata)) {
            return false;
        }
        Metadata metadata = (Metadata) obj;
        if (!LandingUtils.equalsNullSafe(this.name, metadata.name)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.value, metadata.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Relies on both fields being non-null. For name "x" and value "1": 120*31 + 49 = 3769.
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }
}
