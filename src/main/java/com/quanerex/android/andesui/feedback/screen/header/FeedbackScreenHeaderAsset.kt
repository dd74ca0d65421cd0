package com.quanerex.android.andesui.feedback.screen.header

import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.thumbnail.badge.type.ThumbnailBadgeType

/**
 * A feedback screen's header image with the badge drawn over it.
 */
class FeedbackScreenHeaderAsset(val image: Drawable, val badgeType: ThumbnailBadgeType)
