package com.quanerex.android.andesui.thumbnail.badge.type

/**
 * The badge of a feedback screen's header image that draws no badge over the image.
 */
object ThumbnailBadgeType
