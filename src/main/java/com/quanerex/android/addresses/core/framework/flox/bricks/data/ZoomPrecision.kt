package com.quanerex.android.addresses.core.framework.flox.bricks.data

/**
 * Named zoom levels that a selector map brick may give instead of a number, with the map zoom
 * each stands for.
 */
enum class ZoomPrecision(val zoomValue: Float) {
    WORLD(1f),
    CONTINENT(5f),
    CITY(10f),
    STREETS(15f),
    BUILDINGS(20f)
}
