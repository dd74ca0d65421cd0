package com.quanerex.android.mlwebkit.pagenativeactions.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Tells whether some screen can open a deeplink: the can_open_deeplink and open_external_deeplink
 * page actions ask it before they answer or open the link.
 */
internal class DeeplinkResolver {
    /**
     * True when an activity handles ACTION_VIEW of the uri; with onlyCurrentApp, only one of this
     * app's activities counts.
     */
    fun canResolve(context: Context, uri: Uri, onlyCurrentApp: Boolean): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (onlyCurrentApp) {
            intent.setPackage(context.packageName)
        }
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }
}
