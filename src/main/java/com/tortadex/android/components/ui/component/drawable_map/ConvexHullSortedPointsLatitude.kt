/*
 * Selector that returns a LatLng's latitude as a comparison key.
 */
package com.tortadex.android.components.ui.component.drawable_map

import com.google.android.gms.maps.model.LatLng

internal val ConvexHullSortedPointsLatitude: (LatLng) -> Comparable<*>? = { it.latitude }
