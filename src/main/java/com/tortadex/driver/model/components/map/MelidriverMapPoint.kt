/*
 * A MapPoint tagged with an integer position, which drives equality and toString.
 */
package com.tortadex.driver.model.components.map

import com.tortadex.android.maps.MapPoint

data class MelidriverMapPoint(
    val position: Int,
) : MapPoint() {
    override fun toString(): String = "MelidriverMapPoint(position=$position)"
}
