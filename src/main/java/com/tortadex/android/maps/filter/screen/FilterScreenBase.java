/*
 * Empty abstract base type for filter screens; it declares no members.
 */
package com.tortadex.android.maps.filter.screen;

public abstract class FilterScreenBase {
}
