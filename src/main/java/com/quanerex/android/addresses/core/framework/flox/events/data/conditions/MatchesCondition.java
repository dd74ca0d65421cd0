/*
 * Decides whether a left string fully matches a regular expression given by the right string. Each
 * operand is resolved from its literal value, then the storage, then the brick. A source counts
 * only if it holds a String; anything else falls through as if absent. The pattern is resolved
 * only once the left text is known, and the result is null when either side stays unresolved.
 * Equality, hash code and text form derive from both operands.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import kotlin.text.Regex;

@Model
public final class MatchesCondition extends ConditionTwoValues<String, String> {
    public static final String TYPE = "matches";
    public static final MatchesConditionCompanion Companion = new MatchesConditionCompanion();
    private final FloxValue<String> left;
    private final FloxValue<String> right;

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
                // A stored non-String value counts as missing, so the brick is tried next rather
                // than converting it to text.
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
            // Not reached without a left string, so the pattern is then neither read nor compiled.
            FloxValue right = getRight();
            Object rightRaw = right.getValue();
            String rightValue = rightRaw instanceof String ? (String) rightRaw : null;

            if (rightValue == null) {
                String storageKey = right.getStorageKey();
                if (storageKey != null) {
                    Serializable stored = flox.getStorage().read(storageKey);
                    rightValue = stored instanceof String ? (String) stored : null;
                }

                if (rightValue == null) {
                    String brickId = right.getBrickId();
                    if (brickId != null) {
                        Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                        rightValue = brickValue instanceof String ? (String) brickValue : null;
                    }
                }
            }

            // A syntactically invalid pattern string makes the Regex constructor throw
            // PatternSyntaxException rather than yield null.
            if (rightValue != null) {
                // The right value is the pattern the left value must match entirely
                Regex pattern = new Regex(rightValue);
                // The pattern is compiled again on every evaluate call. With \d+ the text 12345
                // gives true, while 12a gives false because the whole text must match. An empty
                // text matches only a pattern that accepts an empty string.
                result = pattern.matches(leftValue);
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Left is the text to test and right the pattern it must match.
     */
    public MatchesCondition(FloxValue<String> left, FloxValue<String> right) {
        super("matches");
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
    public FloxValue<String> getRight() {
        return this.right;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MatchesCondition) {
                MatchesCondition condition = (MatchesCondition) other;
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
        // Hash is left * 31 + right, consistent with equals comparing both operands in order.
        int result = this.getLeft().hashCode();
        return result * 31 + this.getRight().hashCode();
    }

    @Override
    public String toString() {
        FloxValue left = this.getLeft();
        FloxValue right = this.getRight();
        return "MatchesCondition(left=" + left + ", right=" + right + ")";
    }
}
