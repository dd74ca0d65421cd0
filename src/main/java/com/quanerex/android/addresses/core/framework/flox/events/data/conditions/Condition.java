/*
 * Abstract root of the condition models. The annotations let the serializer pick the concrete
 * subclass from the "type" property, mapping each listed name to its class, and each subclass
 * passes that same name to this constructor.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeProperty;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@SubTypes({@SubType(
        name = "and",
        value = AndCondition.class
), @SubType(
        name = "equals",
        value = EqualsCondition.class
), @SubType(
        name = "greater_than",
        value = GreaterThanCondition.class
), @SubType(
        name = "larger_than",
        value = LargerThanCondition.class
), @SubType(
        name = "lower_than",
        value = LowerThanCondition.class
), @SubType(
        name = "matches",
        value = MatchesCondition.class
), @SubType(
        name = "not",
        value = NotCondition.class
), @SubType(
        name = "or",
        value = OrCondition.class
), @SubType(
        name = "shorter_than",
        value = ShorterThanCondition.class
)})
@TypeProperty(property = "type"
)
public abstract class Condition implements Serializable {
    private final String type;

    // AndCondition and the comparison conditions return null when a value or nested result cannot
    // be resolved, so callers must handle three outcomes.
    public abstract Boolean evaluate(Flox flox);

    public Condition(String type) {
        LandingUtils.checkParameterNotNull(type, "type");
        this.type = type;
    }
}
