package com.quanerex.android.andesui.thumbnail.shape

/** The rounded square outline (the companion of [ThumbnailShape] is the circle). */
object StandardShape : ThumbnailShape
