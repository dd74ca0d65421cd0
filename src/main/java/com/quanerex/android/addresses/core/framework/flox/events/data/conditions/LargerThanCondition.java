/*
 * Decides whether the length of a left string exceeds a right integer. Each operand is resolved
 * from its literal value, then the storage, then the brick. A source counts only if it holds the
 * expected type, String on the left and Integer on the right; anything else falls through as if
 * absent. The right operand is resolved only when the left is known, and a null result means
 * either side stayed unresolved. Equality, hash code and text form derive from both operands.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class LargerThanCondition extends ConditionTwoValues<String, Integer> {
    public static final String TYPE = "larger_than";
    public static final LargerThanConditionCompanion Companion = new LargerThanConditionCompanion();
    private final FloxValue<String> left;
    private final FloxValue<Integer> right;

    @Override
    public Boolean evaluate(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        FloxValue left = getLeft();
        Object leftRaw = left.getValue();
        // Resolved from the literal value, then the storage, then the brick
        String leftValue = leftRaw instanceof String ? (String) leftRaw : null;

        if (leftValue == null) {
            String storageKey = left.getStorageKey();
            if (storageKey != null) {
                Serializable stored = flox.getStorage().read(storageKey);
                // A stored non-String such as a number is treated as missing here, not converted
                // to text.
                leftValue = stored instanceof String ? (String) stored : null;
            }

            if (leftValue == null) {
                String brickId = left.getBrickId();
                if (brickId != null) {
                    Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                    leftValue = brickValue instanceof String ? (String) brickValue : null;
                }
            }
        }

        Boolean result;
        if (leftValue != null) {
            // Not reached when the left string is unresolved, so the right side is then never
            // read.
            FloxValue right = getRight();
            Object rightRaw = right.getValue();
            Integer rightValue = rightRaw instanceof Integer ? (Integer) rightRaw : null;

            if (rightValue == null) {
                String storageKey = right.getStorageKey();
                if (storageKey != null) {
                    Serializable stored = flox.getStorage().read(storageKey);
                    // Only an Integer counts; a stored Long or Float fails the check and the brick
                    // is tried next.
                    rightValue = stored instanceof Integer ? (Integer) stored : null;
                }

                if (rightValue == null) {
                    String brickId = right.getBrickId();
                    if (brickId != null) {
                        Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                        rightValue = brickValue instanceof Integer ? (Integer) brickValue : null;
                    }
                }
            }

            if (rightValue != null) {
                // length() counts UTF-16 code units. With "12345" and a limit of 4 the result is
                // true, and with a limit of 5 it is false. An empty string is never longer than 0,
                // and any string exceeds a negative limit.
                int maxLength = rightValue;
                int length = leftValue.length();
                result = length > maxLength;
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Left carries the text and right the length limit it is compared with.
     */
    public LargerThanCondition(FloxValue<String> left, FloxValue<Integer> right) {
        super("larger_than");
        LandingUtils.checkParameterNotNull(left, "left");
        LandingUtils.checkParameterNotNull(right, "right");
        this.left = left;
        this.right = right;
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
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LargerThanCondition) {
                LargerThanCondition condition = (LargerThanCondition) other;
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
        // Hash is left * 31 + right, consistent with equals over both operands.
        int result = this.getLeft().hashCode();
        return result * 31 + this.getRight().hashCode();
    }

    @Override
    public String toString() {
        FloxValue left = this.getLeft();
        FloxValue right = this.getRight();
        return "LargerThanCondition(left=" + left + ", right=" + right + ")";
    }
}
