/*
 * Selector that returns a pair's first value as a comparison key.
 */
package com.tortadex.android.components.ui.component.drawable_map

private val ConvexHullMinYPointFirst: (Pair<Int, Int>) -> Comparable<*>? = { it.first }
