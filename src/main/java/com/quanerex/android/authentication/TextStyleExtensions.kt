/*
 * Extension functions that forward to SessionManager2's static text helpers, passing the receiver
 * as the first argument.
 */
package com.quanerex.android.authentication

import android.content.res.Resources
import android.widget.TextView
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.TextSize

/** The Kotlin forms of SessionManager2's text helpers that the component layouts call. */
fun TextView.applyTextSize(size: TextSize?) = SessionManager2.applyTextSize(this, size)

/**
 * This makes the same call as applyTextSize, and a null size is passed through unchanged.
 */
fun TextView.setTextSize(size: TextSize?) = SessionManager2.applyTextSize(this, size)

fun TextView.applyFontFamily(fontFamily: FontFamily?) = SessionManager2.applyFontFamily(this, fontFamily)

fun TextView.setFontFamily(fontFamily: FontFamily?) = SessionManager2.applyFontFamily(this, fontFamily)

/**
 * The size and spacing pair is returned exactly as the helper builds it.
 */
fun Resources.getTextSizeAndSpacing(size: TextSize?): Pair<Float, Float> =
    SessionManager2.getTextSizeAndSpacing(this, size)
