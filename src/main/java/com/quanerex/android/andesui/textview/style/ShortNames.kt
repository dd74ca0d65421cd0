package com.quanerex.android.andesui.textview.style

/*
 * The short names under which some callers reach the text styles and font weights: n is a text
 * style and c a font weight; each object's b is one style or weight.
 */
typealias n = AndesTextStyle
typealias c = AndesFontWeight

object a { @JvmField val b: AndesFontWeight = RegularFontWeight }
object b { @JvmField val b: AndesFontWeight = SemiBoldFontWeight }
object d { @JvmField val b: AndesTextStyle = BodyLTextStyle }
object e { @JvmField val b: AndesTextStyle = BodyMTextStyle }
object f { @JvmField val b: AndesTextStyle = BodySTextStyle }
object g { @JvmField val b: AndesTextStyle = BodyXsTextStyle }
object i { @JvmField val b: AndesTextStyle = TitleLTextStyle }
object j { @JvmField val b: AndesTextStyle = TitleMTextStyle }
object k { @JvmField val b: AndesTextStyle = TitleSTextStyle }
object l { @JvmField val b: AndesTextStyle = TitleXlTextStyle }
object m { @JvmField val b: AndesTextStyle = TitleXsTextStyle }
