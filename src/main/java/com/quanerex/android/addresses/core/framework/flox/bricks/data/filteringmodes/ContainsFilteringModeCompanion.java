/*
 * Empty holder type, reached through ContainsFilteringMode's static Companion field.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes;

public final class ContainsFilteringModeCompanion {
}
