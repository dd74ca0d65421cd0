package com.tortadex.android.components.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.facebook.appevents.internal.d
import com.tortadex.android.charlie_toolkit.extension.getDrawableId
import com.tortadex.delta_components.model.component.Gravity
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol

/** The Kotlin forms of the ViewStyler helpers that the component layouts call. */
infix fun TextView.applyTextStyle(text: StyleableText?) = ViewStyler.applyTextStyle(this, text)

fun getGravityFlags(gravity: Gravity?): Int = ViewStyler.getGravityFlags(gravity)

/** Background, padding and margins of a component style, as ComponentBinder.applyBasicStyle does. */
fun View.applyStyle(style: ComponentStyleProtocol?) = d.b(this, style)

/** The drawable named by server data; 0 when there is none. */
fun Context.getIconResId(name: String?): Int = getDrawableId(name.orEmpty())
