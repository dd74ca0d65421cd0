/*
 * Empty class whose only shown use is the static Companion instance in ShorterThanCondition.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data.conditions;

public final class ShorterThanConditionCompanion {
}
