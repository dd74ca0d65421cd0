/*
 * Checks that every value it can resolve from the Flox is equal to the others. evaluate resolves
 * each FloxValue in list order, drops those that stay null, and returns null only when none
 * resolved. Otherwise it compares each resolved value with the first using equalsNullSafe. Unlike
 * AndCondition, an unresolved operand does not make the result null. Equality, hash code and text
 * form derive from the values list.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

@Model
public final class EqualsCondition extends ConditionListValues<Object> {
    public static final String TYPE = "equals";
    public static final EqualsConditionCompanion Companion = new EqualsConditionCompanion();
    private final List<FloxValue<Object>> values;

    @Override
    public Boolean evaluate(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        List<Object> resolvedValues = new ArrayList<>();
        Iterator<FloxValue<Object>> valueIterator = getValues().iterator();

        while (valueIterator.hasNext()) {
            FloxValue value = valueIterator.next();
            // Resolved from the literal value, then the storage, then the brick
            Object resolved = value.getValue();

            if (resolved == null) {
                String storageKey = value.getStorageKey();
                if (storageKey != null) {
                    // The storage is read only when there is no literal value, and the brick only
                    // when the storage gave nothing too.
                    resolved = flox.getStorage().read(storageKey);
                }

                if (resolved == null) {
                    String brickId = value.getBrickId();
                    if (brickId != null) {
                        resolved = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                    }
                }
            }

            // Unresolved values are skipped, so [1, unresolved, 1] compares just [1, 1] and yields
            // true.
            if (resolved != null) {
                resolvedValues.add(resolved);
            }
        }

        // With nothing resolved the list becomes null, which carries through to a null result.
        if (resolvedValues.isEmpty()) {
            resolvedValues = null;
        }

        // The list is non-empty here, so first is simply its first element.
        Object first = resolvedValues != null ? CollectionsKt.firstOrNull(resolvedValues) : null;
        Boolean result = null;
        if (resolvedValues != null) {
            boolean allEqual = true;
            Iterator<Object> resolvedIterator = resolvedValues.iterator();

            // The first element is compared with itself too, so a single resolved value yields
            // true; [1, 2] stops at 2 with false.
            while (resolvedIterator.hasNext()) {
                Object item = resolvedIterator.next();
                if (!LandingUtils.equalsNullSafe(item, first)) {
                    allEqual = false;
                    break;
                }
            }

            result = allEqual;
        }

        return result;
    }

    public EqualsCondition(List<FloxValue<Object>> values) {
        super("equals");
        LandingUtils.checkParameterNotNull(values, "values");
        this.values = values;
    }

    @Override
    public List<FloxValue<Object>> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EqualsCondition) {
                EqualsCondition condition = (EqualsCondition) other;
                if (LandingUtils.equalsNullSafe(this.getValues(), condition.getValues())) {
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
        return this.getValues().hashCode();
    }

    @Override
    public String toString() {
        return "EqualsCondition(values=" + this.getValues() + ")";
    }
}
