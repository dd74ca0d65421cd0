/*
 * Selector that returns a pair's second value as a comparison key.
 */
package com.tortadex.android.components.ui.component.drawable_map

private val ConvexHullMinYPointSecond: (Pair<Int, Int>) -> Comparable<*>? = { it.second }
