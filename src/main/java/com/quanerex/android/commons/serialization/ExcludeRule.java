package com.quanerex.android.commons.serialization;

/**
 * Has no members. createBuilder passes a single instance into the builder's excluder.
 */
public final class ExcludeRule {
}
