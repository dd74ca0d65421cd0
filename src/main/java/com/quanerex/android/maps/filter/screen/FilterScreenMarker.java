package com.quanerex.android.maps.filter.screen;

/**
 * Marker interface to identify the {@link FilterScreenDialogFragment}.
 */
public interface FilterScreenMarker {

}
