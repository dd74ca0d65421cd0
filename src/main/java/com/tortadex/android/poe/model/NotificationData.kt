/*
 * Mutable holder for a notification's title, content, two icons and link, all nullable strings
 * that default to null.
 */
package com.tortadex.android.poe.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class NotificationData(
    var title: String? = null,
    var content: String? = null,
    var smallIcon: String? = null,
    var largeIcon: String? = null,
    var link: String? = null
)
