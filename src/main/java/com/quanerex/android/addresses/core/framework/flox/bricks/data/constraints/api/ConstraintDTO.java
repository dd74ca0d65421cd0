/*
 * Serializable record of one constraint, holding its name, raw value, error message and optional
 * tracking, all exposed through read-only getters.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class ConstraintDTO implements Serializable {
    /**
     * Every field is final and set only in the constructor, so an instance does not change after
     * it is created.
     */
    private final String errorMessage;
    private final String name;
    private final ConstraintTracking tracking;
    private final Object value;

    /**
     * Parameters arrive in the order name, value, tracking, errorMessage. Name, value and
     * errorMessage are passed to checkParameterNotNull; tracking is not checked and may be null.
     */
    public ConstraintDTO(String str, Object obj, ConstraintTracking constraintTracking, String str2) {
        LandingUtils.checkParameterNotNull(str, "name");
        LandingUtils.checkParameterNotNull(obj, "value");
        LandingUtils.checkParameterNotNull(str2, "errorMessage");
        this.name = str;
        this.value = obj;
        this.tracking = constraintTracking;
        this.errorMessage = str2;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getName() {
        return this.name;
    }

    public final ConstraintTracking getTracking() {
        return this.tracking;
    }

    public final Object getValue() {
        return this.value;
    }
}
