package com.quanerex.android.andesui.thumbnail.badge.component

import com.quanerex.android.andesui.badge.type.AndesBadgeType

/** A badge on a thumbnail; [b] is its type. */
interface AndesThumbnailBadgeComponentInterface {
    fun b(): AndesBadgeType
}
