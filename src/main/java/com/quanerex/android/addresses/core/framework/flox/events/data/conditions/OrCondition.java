/*
 * Combines a list of conditions with a three-valued OR. Every condition is evaluated against the
 * flox, and evaluate returns true or false only when none of them returned null; otherwise it
 * returns null. Equality, hashing and the string form depend only on the stored list.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Model
public final class OrCondition extends Condition {

    public static final String TYPE = "or";

    public static final OrConditionCompanion Companion = new OrConditionCompanion();

    /**
     * Holds the caller's list reference without copying, so later changes to that list change what
     * evaluate and hashCode see.
     */
    private final List<Condition> conditions;

    public OrCondition(List<? extends Condition> conditions) {
        super(TYPE);
        LandingUtils.checkParameterNotNull(conditions, "conditions");
        // The cast is unchecked; it holds because this class only reads from the list and never
        // adds to it.
        this.conditions = (List<Condition>) conditions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrCondition)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe((java.lang.Object) this.conditions, (java.lang.Object) ((OrCondition) other).conditions)) {
            return false;
        }
        return true;
    }

    @Override
    public Boolean evaluate(Flox flox) {
        boolean allEvaluated;
        LandingUtils.checkParameterNotNull(flox, "flox");
        boolean anyTrue = false;
        List list = null;
        Iterable<Condition> iterable = this.conditions;
        Collection results = new ArrayList();
        // There is no short-circuit: each condition is evaluated and its non-null result collected
        // before any value is inspected.
        for (Condition condition : iterable) {
            Boolean result = condition.evaluate(flox);
            if (result != null) {
                results.add(result);
            }
        }
        List resultList = (ArrayList) results;
        // A size mismatch means at least one condition returned null. Example: for [true, null],
        // one result is collected against two conditions, so evaluate returns null even though one
        // condition is true.
        if (resultList.size() == this.conditions.size()) {
            allEvaluated = true;
        } else {
            allEvaluated = false;
        }
        if (allEvaluated) {
            list = resultList;
        }
        // The result is only known when every condition could be evaluated
        if (list != null) {
            // An empty condition list reaches this point with an empty result list (0 equals 0),
            // so evaluate returns false.
            if (!list.isEmpty()) {
                for (Object next : list) {
                    if (((Boolean) next).booleanValue()) {
                        anyTrue = true;
                        break;
                    }
                }
            }
            // Example: for [false, true], the loop finds true and returns true; for [false,
            // false], it finishes and returns false.
            return Boolean.valueOf(anyTrue);
        }
        return null;
    }

    @Override
    public int hashCode() {
        return this.conditions.hashCode();
    }

    @Override
    public String toString() {
        return "OrCondition(conditions=" + this.conditions + ")";
    }
}
