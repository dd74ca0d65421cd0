/*
 * Negates a wrapped condition but keeps an unknown result unknown. evaluate asks the inner
 * condition for its result, flips true and false, and returns null unchanged. Equality, hashing
 * and the string form all depend only on the single wrapped condition.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class NotCondition extends Condition {

    public static final String TYPE = "not";

    public static final NotConditionCompanion Companion = new NotConditionCompanion();

    /**
     * Required: the constructor rejects null, so evaluate and hashCode can dereference it without
     * a check.
     */
    private final Condition condition;

    public NotCondition(Condition condition) {
        super(TYPE);
        LandingUtils.checkParameterNotNull(condition, "condition");
        this.condition = condition;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotCondition)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe((java.lang.Object) this.condition, (java.lang.Object) ((NotCondition) other).condition)) {
            return false;
        }
        return true;
    }

    @Override
    public Boolean evaluate(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Boolean evaluated = this.condition.evaluate(flox);
        // Null means the inner condition could not be decided, so it is returned as is rather than
        // negated. Not of unknown stays unknown, not true.
        if (evaluated != null) {
            return Boolean.valueOf(!evaluated.booleanValue());
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Delegates to the one field that equals compares, which keeps equal instances at equal
        // hashes.
        return this.condition.hashCode();
    }

    @Override
    public String toString() {
        return "NotCondition(condition=" + this.condition + ")";
    }
}
