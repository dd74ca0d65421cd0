/*
 * Carries one grant session as a value: type and name strings, a set of scope strings and a list
 * of GrantSessionValue entries, each passed to a null check in the constructor and kept in final
 * fields. equals, hashCode and toString all read the same four fields in declaration order.
 * Because it is Serializable, an instance serializes only when the supplied set and list
 * implementations are themselves serializable.
 */
package com.quanerex.android.login.sessions.domain.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import unnamed.CameraOptionsHelper;

@Model
public final class GrantSession implements Serializable {
    private final String type;
    private final String name;
    private final Set<String> scopes;
    private final List<GrantSessionValue> values;

    /**
     * Stores the caller's set and list references without copying them, so changing those
     * collections later also changes what the getters return and what equals and hashCode see.
     */
    public GrantSession(String type, String name, Set<String> scopes, List<GrantSessionValue> values) {
        LandingUtils.checkParameterNotNull(type, "type");
        LandingUtils.checkParameterNotNull(name, "name");
        LandingUtils.checkParameterNotNull(scopes, "scopes");
        LandingUtils.checkParameterNotNull(values, "values");
        this.type = type;
        this.name = name;
        this.scopes = scopes;
        this.values = values;
    }

    /**
     * Combines type, name, scopes and values in that order with the factor 31. Under the java.util
     * Set contract a set's hash does not depend on element order, so the order of the scopes has
     * no effect on the result.
     */
    @Override public int hashCode() {
        int typeHash = getType().hashCode() * 31;
        int nameHash = i.c(getName(), typeHash, 31);
        return ((getScopes().hashCode() + nameHash) * 31) + getValues().hashCode();
    }

    @Override
    public String toString() {
        return i.o(CameraOptionsHelper.createStringBuilder("GrantSession(type=").append(getType()).append(", name=").append(getName())
                .append(", scopes=").append(getScopes()).append(", values="), getValues(), ')');
    }

    /**
     * Compares type, name, scopes and values in turn and returns false at the first difference. An
     * object of any other class never counts as equal.
     */
    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GrantSession)) {
            return false;
        } else {
            GrantSession otherGrant = (GrantSession) other;
            if (!LandingUtils.equalsNullSafe(getType(), otherGrant.getType())) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(getName(), otherGrant.getName())) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(getScopes(), otherGrant.getScopes())) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(getValues(), otherGrant.getValues())) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getName() {
        return name;
    }

    public final Set<String> getScopes() {
        return scopes;
    }

    public final String getType() {
        return type;
    }

    public final List<GrantSessionValue> getValues() {
        return values;
    }
}
