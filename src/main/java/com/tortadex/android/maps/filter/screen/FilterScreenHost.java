/*
 * Marker interface with no members; FilterDialogFragment implements it.
 */
package com.tortadex.android.maps.filter.screen;

public interface FilterScreenHost {
}
