/*
 * Maps each step of the type scale to a dimension resource, which AndesTextView.setStyle reads as
 * a pixel text size.
 */
package com.quanerex.android.andesui.textview.style

import com.tortadex.driver.R

/** A text size of the design system's type scale. */
sealed class AndesTextStyle(val textSize: Int)

/**
 * Reads the same dimension as BodyMTextStyle, so the default size and body M give the same size.
 */
object DefaultTextStyle : AndesTextStyle(R.dimen.andes_text_size_body_m)
object BodyLTextStyle : AndesTextStyle(R.dimen.andes_text_size_body_l)
object BodyMTextStyle : AndesTextStyle(R.dimen.andes_text_size_body_m)
object BodySTextStyle : AndesTextStyle(R.dimen.andes_text_size_body_s)
object BodyXsTextStyle : AndesTextStyle(R.dimen.andes_text_size_body_xs)
object TitleXlTextStyle : AndesTextStyle(R.dimen.andes_text_size_title_xl)
object TitleLTextStyle : AndesTextStyle(R.dimen.andes_text_size_title_l)
object TitleMTextStyle : AndesTextStyle(R.dimen.andes_text_size_title_m)
object TitleSTextStyle : AndesTextStyle(R.dimen.andes_text_size_title_s)
object TitleXsTextStyle : AndesTextStyle(R.dimen.andes_text_size_title_xs)
