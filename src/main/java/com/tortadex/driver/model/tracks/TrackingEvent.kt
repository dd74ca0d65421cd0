package com.tortadex.driver.model.tracks

/**
 * As a data class, two events with equal trackDTO and isPage compare equal.
 */
data class TrackingEvent (val trackDTO: TrackDTO?, val isPage: Boolean)
