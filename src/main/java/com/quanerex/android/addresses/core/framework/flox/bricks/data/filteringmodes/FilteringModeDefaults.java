/*
 * Empty final class with no members in the filtering-mode package.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes;

public final class FilteringModeDefaults {
}
