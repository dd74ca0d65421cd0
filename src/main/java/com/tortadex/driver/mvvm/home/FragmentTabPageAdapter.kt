/*
 * Gives ViewPager2 one NavigationTabFragment per configured tab, opened on the deeplink last
 * remembered for its position or else on the tab's default. lastCheckpoints is the shared state:
 * navigateTo records a link there and forwards it to the live page, and createFragment reads it,
 * so a page rebuilt later opens where navigation last went.
 */
package com.tortadex.driver.mvvm.home

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortadex.driver.manager.nav.TabConfiguration
import com.tortadex.driver.util.UriUtilsKt

class FragmentTabPageAdapter(
    activity: FragmentActivity,
    private val tabs: List<TabConfiguration>,
    private val lastCheckpoints: MutableMap<Int, String>? = emptyMap<Int, String>().toMutableMap()
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    private val application = activity.application

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val currentTab = tabs[position]
        // A stored link wins over the default, e.g. after navigateTo(fm, 1, link, …) page 1 is
        // rebuilt on link.
        val uri = Uri.parse(lastCheckpoints?.get(position)?: currentTab.defaultDeeplink)
        val deeplink = FixMyAccountNav.INSTANCE.fixMyAccountUri(uri, application)
        val defaultDeeplink = Uri.parse(currentTab.defaultDeeplink)
        // The checkpoint lookup uses the stored deeplink, not the fixed one
        val isCheckpoint: Boolean = if (UriUtilsKt.isSameDeeplink(uri, defaultDeeplink)) {
            true
        } else {
            // A known link that matches but is not flagged, or no match at all, gives false.
            currentTab.knownLinks.firstOrNull { link ->
                UriUtilsKt.isSameDeeplink(uri, Uri.parse(link.link))
            }?.isCheckpoint == true
        }
        return NavigationTabFragment.newInstance(deeplink, isCheckpoint)
    }

    companion object {
        const val FRAGMENTS_TAGS_PREFIX = "f"
    }

    fun navigateTo(
        fragmentManager: FragmentManager,
        position: Int,
        deeplink: Uri,
        isCheckpoint: Boolean
    ) {
        // Recorded before the lookup, so the link is kept even when no fragment tagged "f" plus
        // the position exists and the as? cast yields null.
        lastCheckpoints?.put(position, deeplink.toString())

        (fragmentManager.findFragmentByTag(
            FRAGMENTS_TAGS_PREFIX + position
        ) as? NavigationTabFragment)?.navigateToUriArgument(deeplink, isCheckpoint)
    }
}
