package com.quanerex.android.commons.core.model;

/**
 * Immutable holder. With no equals or hashCode of its own, two instances compare by identity.
 */
public final class LongTriple {

    /**
     * The first.
     */
    public final long first;

    /**
     * The second.
     */
    public final long second;

    /**
     * The third.
     */
    public final long third;

    /**
     * Instantiates a new LongTriple.
     *
     * @param first  the first value
     * @param second the second value
     * @param third  the third value
     */
    public LongTriple(final long first, final long second, final long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
