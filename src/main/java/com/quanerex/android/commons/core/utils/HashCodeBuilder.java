package com.quanerex.android.commons.core.utils;

import java.util.Objects;

/**
 * Builds a hash code from appended values, starting at 17 and
 * multiplying the running total by 37 for each value.
 */
public final class HashCodeBuilder {

    /**
     * <p>Current total <code>hashCode</code>.</p>
     */
    public int hash = 17;

    /**
     * <p>
     * Append a <code>hashCode</code> for a <code>Object</code>.
     * </p>
     *
     * @param object the Object to append.
     * @return {@code this} instance.
     */
    public final HashCodeBuilder append(final Object object) {
        if (object == null) {
            // Null adds 0, so a new builder goes from 17 to 629.
            hash *= 37;
        } else if (object.getClass().isArray()) {
            // 'Switch' on type of array, to dispatch to the correct handler
            // This handles multi dimensional arrays
            if (object instanceof long[]) {
                final long[] array = (long[]) object;
                for (final long anArray : array) {
                    // Folds the 64 bits into 32 by XOR of the high and low halves.
                    hash = hash * 37 + (int) (anArray ^ (anArray >>> 32));
                }
            } else if (object instanceof int[]) {
                final int[] array = (int[]) object;
                for (final int anArray : array) {
                    appendInt(anArray);
                }
            } else if (object instanceof short[]) {
                final short[] array = (short[]) object;
                for (final short anArray : array) {
                    // Shorts, chars and bytes widen to int, and signed values keep their sign:
                    // byte -1 adds -1.
                    hash = hash * 37 + anArray;
                }
            } else if (object instanceof char[]) {
                final char[] array = (char[]) object;
                for (final char anArray : array) {
                    hash = hash * 37 + anArray;
                }
            } else if (object instanceof byte[]) {
                final byte[] array = (byte[]) object;
                for (final byte anArray : array) {
                    hash = hash * 37 + anArray;
                }
            } else if (object instanceof double[]) {
                final double[] array = (double[]) object;
                for (final double anArray : array) {
                    final long bits = Double.doubleToLongBits(anArray);
                    // Doubles hash by bit pattern, so 0.0 and -0.0 differ while all NaNs match.
                    hash = hash * 37 + (int) (bits ^ (bits >>> 32));
                }
            } else if (object instanceof float[]) {
                final float[] array = (float[]) object;
                for (final float anArray : array) {
                    hash = hash * 37 + Float.floatToIntBits(anArray);
                }
            } else if (object instanceof boolean[]) {
                final boolean[] array = (boolean[]) object;
                for (final boolean anArray : array) {
                    // True adds 0 and false adds 1.
                    hash = hash * 37 + (anArray ? 0 : 1);
                }
            } else {
                final Object[] array = (Object[]) object;
                for (final Object anArray : array) {
                    // Elements are folded in order, so [a, b] and [b, a] usually differ.
                    append(anArray);
                }
            }
        } else {
            // Non-arrays delegate to their own hashCode. Arrays were handled above because their
            // hashCode is identity-based.
            hash = hash * 37 + object.hashCode();
        }
        return this;
    }

    /**
     * Append an <code>int</code> hashCode.
     *
     * @param value the int to add to the <code>hashCode</code>.
     * @return {@code this} instance.
     */
    public final HashCodeBuilder appendInt(final int value) {
        // Int overflow wraps silently. From 17, appendInt(5) gives 17*37+5 = 634.
        hash = hash * 37 + value;
        return this;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HashCodeBuilder)) return false;
        HashCodeBuilder other = (HashCodeBuilder) obj;
        // Only the totals are compared, so builders fed different values can be equal.
        return Objects.requireNonNull(other).
            hashCode() == hash;
    }

    @Override
    public String toString() {
        return "HashCodeBuilder{" +
            "constant=" + 37 +
            ", total=" + hash +
            '}';
    }
}
