/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

public final class MatchesConditionCompanion {
}
