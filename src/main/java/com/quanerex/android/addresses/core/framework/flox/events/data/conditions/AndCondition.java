/*
 * Combines nested conditions with a logical AND that can also be undecided. evaluate runs every
 * nested condition against the same Flox in list order and keeps the non-null results. It returns
 * null if any result was missing; otherwise it returns true only when all kept results are true.
 * Equality, hash code and text form all derive from the conditions list alone.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Model
public final class AndCondition extends Condition {
    public static final String TYPE = "and";
    public static final AndConditionCompanion Companion = new AndConditionCompanion();
    /**
     * Nested conditions in evaluation order; an empty list makes evaluate return true.
     */
    private final List<Condition> conditions;

    @Override
    public Boolean evaluate(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        List<Boolean> results = new ArrayList<>();
        Iterator<Condition> conditionIterator = this.conditions.iterator();

        // Every nested condition is evaluated even after a false one, so a later null still turns
        // the result into null; for [true, false, null] the kept list has two entries against
        // three conditions and the result is null, not false.
        while (conditionIterator.hasNext()) {
            Condition condition = conditionIterator.next();
            Boolean evaluated = condition.evaluate(flox);
            if (evaluated != null) {
                results.add(evaluated);
            }
        }

        // Undecided (null) as soon as one nested condition could not be evaluated
        if (results.size() != this.conditions.size()) {
            results = null;
        }

        Boolean result;
        if (results != null) {
            boolean allTrue;
            if (!results.isEmpty()) {
                Iterator<Boolean> resultIterator = results.iterator();

                // Stops at the first false entry; for [true, true] the iterator runs out and the
                // result is true.
                while (true) {
                    if (!resultIterator.hasNext()) {
                        allTrue = true;
                        break;
                    }

                    if (!resultIterator.next()) {
                        allTrue = false;
                        break;
                    }
                }
            } else {
                allTrue = true;
            }

            result = allTrue;
        } else {
            result = null;
        }

        return result;
    }

    public AndCondition(List<? extends Condition> conditions) {
        super("and");
        LandingUtils.checkParameterNotNull(conditions, "conditions");
        this.conditions = (List<Condition>) conditions;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AndCondition) {
                AndCondition condition = (AndCondition) other;
                if (LandingUtils.equalsNullSafe(this.conditions, condition.conditions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.conditions.hashCode();
    }

    @Override
    public String toString() {
        return "AndCondition(conditions=" + this.conditions + ")";
    }
}
