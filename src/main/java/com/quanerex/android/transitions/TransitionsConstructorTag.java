package com.quanerex.android.transitions;

/**
 * Tag passed to the private {@link TransitionsBehaviour} constructor.
 */
public final class TransitionsConstructorTag {
}
