/*
 * Decides whether a left float is strictly lower than a right float, mirroring
 * GreaterThanCondition with the comparison reversed. Each operand is resolved from its literal
 * value, then the storage, then the brick. A source counts only if it holds a Float, so other
 * numeric types fall through as if absent. The right operand is resolved only once the left is
 * known, and the result is null when either side stays unresolved. Equality, hash code and text
 * form derive from both operands.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class LowerThanCondition extends ConditionTwoValues<Float, Float> {
    public static final String TYPE = "lower_than";
    public static final LowerThanConditionCompanion Companion = new LowerThanConditionCompanion();
    private final FloxValue<Float> left;
    private final FloxValue<Float> right;

    @Override
    public Boolean evaluate(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        FloxValue left = getLeft();
        Object leftRaw = left.getValue();
        // Resolved from the literal value, then the storage, then the brick
        Float leftValue = leftRaw instanceof Float ? (Float) leftRaw : null;

        if (leftValue == null) {
            String storageKey = left.getStorageKey();
            if (storageKey != null) {
                Serializable stored = flox.getStorage().read(storageKey);
                // Only a Float qualifies; a stored Integer or Double is dropped and the brick
                // lookup runs instead.
                leftValue = stored instanceof Float ? (Float) stored : null;
            }

            if (leftValue == null) {
                String brickId = left.getBrickId();
                if (brickId != null) {
                    Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                    leftValue = brickValue instanceof Float ? (Float) brickValue : null;
                }
            }
        }

        Boolean result;
        if (leftValue != null) {
            // Reached only with a resolved left value, so no right-side reads happen otherwise.
            FloxValue right = getRight();
            Object rightRaw = right.getValue();
            Float rightValue = rightRaw instanceof Float ? (Float) rightRaw : null;

            if (rightValue == null) {
                String storageKey = right.getStorageKey();
                if (storageKey != null) {
                    Serializable stored = flox.getStorage().read(storageKey);
                    rightValue = stored instanceof Float ? (Float) stored : null;
                }

                if (rightValue == null) {
                    String brickId = right.getBrickId();
                    if (brickId != null) {
                        Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                        rightValue = brickValue instanceof Float ? (Float) brickValue : null;
                    }
                }
            }

            if (rightValue != null) {
                float rightFloat = rightValue;
                float leftFloat = leftValue;
                // Strict: 1.5 against 2.0 gives true, 2.0 against 2.0 gives false, and NaN on
                // either side gives false instead of null.
                result = leftFloat < rightFloat;
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Both operands must be non-null FloxValues; whether they resolve is only known when evaluate
     * runs.
     */
    public LowerThanCondition(FloxValue<Float> left, FloxValue<Float> right) {
        super("lower_than");
        LandingUtils.checkParameterNotNull(left, "left");
        LandingUtils.checkParameterNotNull(right, "right");
        this.left = left;
        this.right = right;
    }

    @Override
    public FloxValue<Float> getLeft() {
        return this.left;
    }

    @Override
    public FloxValue<Float> getRight() {
        return this.right;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LowerThanCondition) {
                LowerThanCondition condition = (LowerThanCondition) other;
                // Equal when both the left and right operands are equal in order, so swapping them
                // gives a different condition.
                if (LandingUtils.equalsNullSafe(this.getLeft(), condition.getLeft()) && LandingUtils.equalsNullSafe(this.getRight(), condition.getRight())) {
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
        // Combines the operand hashes as left * 31 + right, matching the operand-by-operand
        // equals.
        int result = this.getLeft().hashCode();
        return result * 31 + this.getRight().hashCode();
    }

    @Override
    public String toString() {
        FloxValue left = this.getLeft();
        FloxValue right = this.getRight();
        return "LowerThanCondition(left=" + left + ", right=" + right + ")";
    }
}
