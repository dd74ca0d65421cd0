/*
 * Base for conditions that work on a list of values, exposed through getValues and resolved by the
 * subclass in evaluate.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public abstract class ConditionListValues<T> extends Condition {
    public abstract List<FloxValue<T>> getValues();

    public ConditionListValues(String type) {
        super(type);
        LandingUtils.checkParameterNotNull(type, "type");
    }
}
