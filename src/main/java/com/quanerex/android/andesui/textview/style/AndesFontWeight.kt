package com.quanerex.android.andesui.textview.style

import com.tortadex.driver.R

/** A font weight of the design system, as a font resource. */
sealed class AndesFontWeight(val font: Int)

object DefaultFontWeight : AndesFontWeight(R.font.andes_font_regular)
object RegularFontWeight : AndesFontWeight(R.font.andes_font_regular)
object SemiBoldFontWeight : AndesFontWeight(R.font.andes_font_semibold)
