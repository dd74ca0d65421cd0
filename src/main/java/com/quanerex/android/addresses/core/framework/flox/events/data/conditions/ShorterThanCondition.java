/*
 * Tests whether a text value is strictly shorter than an integer limit, resolving both sides at
 * evaluation time from FloxValue holders. Each side is looked up in a fixed order: the literal,
 * then a storage entry read through the flox, then a brick value. A source whose value has the
 * wrong type counts as absent. The left side is resolved first; if it cannot be found, evaluate
 * returns null without reading the right side. An unresolved right side also yields null.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class ShorterThanCondition extends ConditionTwoValues<String, Integer> {

    public static final String TYPE = "shorter_than";

    public static final ShorterThanConditionCompanion Companion = new ShorterThanConditionCompanion();

    private final FloxValue<String> left;

    private final FloxValue<Integer> right;

    public ShorterThanCondition(FloxValue<String> left, FloxValue<Integer> right) {
        super(TYPE);
        LandingUtils.checkParameterNotNull(left, "left");
        LandingUtils.checkParameterNotNull(right, "right");
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShorterThanCondition)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe((java.lang.Object) getLeft(), (java.lang.Object) ((ShorterThanCondition) other).getLeft())) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe((java.lang.Object) getRight(), (java.lang.Object) ((ShorterThanCondition) other).getRight())) {
            return false;
        }
        return true;
    }

    @Override
    public Boolean evaluate(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        // Each value is taken from the literal, then the storage, then the brick
        FloxValue leftValue = getLeft();
        Object rawLeft = leftValue.getValue();
        // A literal of another type, such as a number, is treated as missing, and the lookup falls
        // through to the storage key.
        String text = rawLeft instanceof String ? (String) rawLeft : null;
        if (text == null) {
            String storageKey = leftValue.getStorageKey();
            if (storageKey != null) {
                // Falls through to the brick when the key has no String stored, either because
                // nothing is stored there or because the stored value has another type.
                Serializable stored = flox.getStorage().read(storageKey);
                text = stored instanceof String ? (String) stored : null;
            }
            if (text == null) {
                String brickId = leftValue.getBrickId();
                if (brickId != null) {
                    Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                    text = brickValue instanceof String ? (String) brickValue : null;
                }
            }
        }
        if (text == null) {
            // Unknown text makes the whole condition unknown, and the right side is never looked
            // up in this case.
            return null;
        }
        FloxValue rightValue = getRight();
        Object rawRight = rightValue.getValue();
        // Only a boxed Integer is accepted; a Long or String literal is treated as absent and the
        // lookup moves on to storage.
        Integer limit = rawRight instanceof Integer ? (Integer) rawRight : null;
        if (limit == null) {
            String storageKey = rightValue.getStorageKey();
            if (storageKey != null) {
                Serializable stored = flox.getStorage().read(storageKey);
                limit = stored instanceof Integer ? (Integer) stored : null;
            }
            if (limit == null) {
                String brickId = rightValue.getBrickId();
                if (brickId != null) {
                    Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                    limit = brickValue instanceof Integer ? (Integer) brickValue : null;
                }
            }
        }
        if (limit == null) {
            return null;
        }
        // The comparison is strict. Text "abc" (length 3) gives true with a limit of 5 and false
        // with a limit of 3. A negative limit always gives false, since a length is never below
        // zero.
        return Boolean.valueOf(text.length() < limit.intValue());
    }

    @Override
    public FloxValue<String> getLeft() {
        return this.left;
    }

    @Override
    public FloxValue<Integer> getRight() {
        return this.right;
    }

    @Override
    public int hashCode() {
        // Combines the two side hashes with the usual multiplier of 31, using the same two values
        // that equals compares.
        return (getLeft().hashCode() * 31) + getRight().hashCode();
    }

    @Override
    public String toString() {
        return "ShorterThanCondition(left=" + getLeft() + ", right=" + getRight() + ")";
    }
}
