/*
 * Selector that returns a LatLng's longitude as a comparison key.
 */
package com.tortadex.android.components.ui.component.drawable_map

import com.google.android.gms.maps.model.LatLng

internal val ConvexHullSortedPointsLongitude: (LatLng) -> Comparable<*>? = { it.longitude }
