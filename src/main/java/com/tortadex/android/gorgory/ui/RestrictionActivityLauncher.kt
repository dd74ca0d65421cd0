package com.tortadex.android.gorgory.ui

import android.app.Activity
import android.content.Intent
import com.tortadex.android.gorgory.domain.Restriction

/**
 * Opens the restriction screen with the resource ids that RestrictionActivity reads from its
 * intent; an id left at 0 hides its view there.
 */
class RestrictionActivityLauncher {
    fun show(
        activity: Activity,
        imageRes: Int,
        titleRes: Int,
        disclaimerRes: Int = 0,
        enableCaption: Int = 0,
        restriction: Restriction? = null
    ) {
        activity.startActivity(
            Intent(activity, RestrictionActivity::class.java)
                .putExtra("IMAGE_TOP_ID", imageRes)
                .putExtra("TITLE_ID", titleRes)
                .putExtra("DISCLAIMER_ID", disclaimerRes)
                .putExtra("BUTTON_TEXT_ID", enableCaption)
                .putExtra("RESTRICTION", restriction)
        )
    }
}
