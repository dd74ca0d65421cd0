/*
 * Immutable pair of a string key and a nullable Long value, compared and hashed by both fields, so
 * two instances with the same key and value are equal.
 */
package androidx.work.impl.model;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long l) {
        this.key = key;
        this.value = l;
    }

    public String toString() {
        return unnamed.CameraOptionsHelper.createStringBuilder("Preference(key=").append(this.key).append(", value=").append(this.value).append(')').toString();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) other;
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.key, preference.key)) {
            return false;
        }
        return com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.value, preference.value);
    }

    public final int hashCode() {
        // The hash is the key hash times 31 plus the value hash, and a null value adds 0: a key
        // hash of 2 with a null value gives 62.
        int hashCode = this.key.hashCode() * 31;
        Long l = this.value;
        return hashCode + (l == null ? 0 : l.hashCode());
    }
}
