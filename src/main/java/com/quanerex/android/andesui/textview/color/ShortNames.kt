package com.quanerex.android.andesui.textview.color

import android.content.res.ColorStateList
import android.graphics.Color

/*
 * The short names under which callers reach the Andes text colours: each object's b is one colour.
 */
object h { @JvmField val b: ColorStateList = ColorStateList.valueOf(Color.parseColor("#8C000000")) }
