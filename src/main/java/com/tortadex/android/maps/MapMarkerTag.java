package com.tortadex.android.maps;

/**
 * This interface has no methods.
 */
public interface MapMarkerTag {
}
