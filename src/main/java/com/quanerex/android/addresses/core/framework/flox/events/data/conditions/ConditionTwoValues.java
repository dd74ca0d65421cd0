/*
 * Base for conditions comparing a left and a right value of possibly different types, such as a
 * string against an integer length.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class ConditionTwoValues<L, R> extends Condition {
    public abstract FloxValue<L> getLeft();

    public abstract FloxValue<R> getRight();

    public ConditionTwoValues(String type) {
        super(type);
        LandingUtils.checkParameterNotNull(type, "type");
    }
}
