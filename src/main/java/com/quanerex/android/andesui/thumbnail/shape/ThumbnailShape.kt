package com.quanerex.android.andesui.thumbnail.shape

/** A thumbnail's outline; the companion is the circle. */
interface ThumbnailShape {
    companion object : ThumbnailShape
}
