/*
 * Models navigation as a single configuration or a hybrid of one plus tabs, and maps an incoming
 * Uri to the first known link with the same scheme and host, paired with the destination that owns
 * it.
 */
package com.tortadex.driver.manager.nav

import android.net.Uri
import com.quanerex.android.commons.serialization.annotations.Model

@Model
sealed class NavConfiguration(
    open val defaultDeeplink: String) {

    companion object {
        /**
         * Single configurations have no tab ids, so every match they find is paired with this
         * fixed value.
         */
        const val ROUTE_PRINCIPAL_TAB_HARDCODE = "route"
    }

    @Model
    data class SingleNavConfiguration(
        val deeplink: String,
        val knownLinks: List<KnownLink>)
        : NavConfiguration(deeplink) {

        override fun findKnownLink(link: Uri): Pair<String?, KnownLink>? {
            // A known link matches when scheme and host are the same
            knownLinks.firstOrNull { knownLink ->
                val uri = Uri.parse(knownLink.link)
                // Path and query are ignored, so any link on the same host counts.
                link.scheme == uri.scheme && link.host == uri.host
            }?.let {
                return Pair(ROUTE_PRINCIPAL_TAB_HARDCODE, it)
            }
            return null
        }

    }

    @Model
    data class HybridNavConfigurationModel(
        val deeplink: String,
        val rootTab: Int? = 0,
        val style: NavigationStyle?,
        val single: SingleNavConfiguration,
        val tabs: List<TabConfiguration>) : NavConfiguration(deeplink) {

        /**
         * The single configuration is searched first, so a link also listed under a tab resolves
         * with a null id; tabs follow in list order and the first match wins.
         */
        override fun findKnownLink(link: Uri): Pair<String?, KnownLink>? {
            single.knownLinks.firstOrNull { knownLink ->
                val uri = Uri.parse(knownLink.link)
                link.scheme == uri.scheme && link.host == uri.host
            }?.let {
                return Pair(null, it)
            }

            tabs.forEach { tab ->
                tab.knownLinks.firstOrNull { knownLink ->
                    val uri = Uri.parse(knownLink.link)
                    link.scheme == uri.scheme && link.host == uri.host
                }?.let {
                    return Pair(tab.id, it)
                }
            }

            return null
        }
    }

    abstract fun findKnownLink(link: Uri): Pair<String?, KnownLink>?

}
