package com.quanerex.android.andesui.textview.bodybolds

/** A part of a text, from startIndex up to endIndex (exclusive), shown in bold. */
data class BodyBoldRange(val startIndex: Int, val endIndex: Int)

/** The parts of a text shown in bold. */
data class AndesBodyBolds(val boldsList: List<BodyBoldRange>)
