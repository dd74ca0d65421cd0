/*
 * Answers the web view's policy questions: whether a URI is an internal deeplink, which user agent
 * header to send, and whether a URL is on a trusted domain. The deeplink check returns at once for
 * the meli scheme and only asks the package manager for other schemes.
 */
package com.quanerex.android.webkit.configurator.v1

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.tortadex.driver.R
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.commons.core.utils.TrustedDomains
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManagerProvider
import com.quanerex.android.webkit.configurator.utils.NetworkingHeaders

class DeeplinksValidatorV1 : WebViewConfigManagerProvider {

    override fun isInternalDeeplinks(uri: Uri, context: Context): Boolean {
        if ("meli" == uri.scheme) {
            return true
        }

        val intent = SafeIntent(context, uri)
        val resolvedActivities: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Only the first resolved activity is checked, and its priority must be strictly above the
        // configured catcher priority; a priority equal to that value returns false.
        if (!resolvedActivities.isNullOrEmpty() && resolvedActivities[0].priority > context.resources.getInteger(R.integer.webkit_configurator_catcher_priority)) {
            return true
        }

        return false
    }

    override fun getUserAgent(context: Context): String = NetworkingHeaders.getUserAgentHeader(context)

    override fun isAuthorizedUrl(url: Uri): Boolean = TrustedDomains.isTrustedUrl(url.toString())
}
