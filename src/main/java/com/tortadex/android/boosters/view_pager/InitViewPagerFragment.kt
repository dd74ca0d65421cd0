/*
 * Builds a two-tab screen in onCreateView from a header, a tab strip and a ViewPager2 that are
 * kept in step both ways. Tab changes move the pager, and page swipes reselect the tab. The
 * fragment arguments choose the starting page through a "data" map. While resumed, it listens on
 * "boosters_topic", and onEvent reads flags from each bundle to collapse or restore the header
 * through the MotionLayout, lock or unlock swiping, and leave the flow.
 */
package com.tortadex.android.boosters.view_pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.NavHostFragment
import com.tortadex.android.components.ui.header.HeaderView
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.Gravity
import com.tortadex.delta_components.model.component.TextSize
import com.tortadex.delta_components.model.header.Header
import com.tortadex.delta_components.model.header.NavigationActionHeader
import com.tortadex.delta_components.model.header.StepHeaderStyle
import com.tortadex.delta_components.model.header.TitleHeader
import com.tortadex.delta_components.model.header.TitleHeaderStyle
import com.tortadex.driver.R
import com.quanerex.android.andesui.tabs.AndesTabItem
import com.quanerex.android.andesui.tabs.AndesTabs
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.android.boosters.view_pager.ViewPagerAdapter
import com.tortadex.android.boosters.view_pager.ViewPagerTabListener
import java.util.LinkedHashMap

class InitViewPagerFragment: Fragment(), Subscriber {
    override fun engineClass() = EventDispatcher::class.java

    override fun threadMode() = ThreadMode.CALLER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.boosters_fragment_init_view_pager, container, false)
        val headerLayout = root.findViewById<HeaderView>(R.id.boosters_header_layout)
        val tabs: AndesTabs = root.findViewById(R.id.tabsAndes)
        val viewPager2: ViewPager2 = root.findViewById(R.id.view_pager)

        val act = requireActivity() as AppCompatActivity

        val currentTabTextFmt = resources.getString(R.string.boosters_current_tab_text)
        val finishedTabTextFmt = resources.getString(R.string.boosters_finished_tab_text)

        val headerModel = Header(
            navigationAction = NavigationActionHeader(type= NavigationActionHeader.NavigationIconType.ARROW, "on_back_event", color = resources.getString(R.color.andes_gray_800)),
            title = TitleHeader(
                text = resources.getString(R.string.boosters_challenges_screen_title),
                style = TitleHeaderStyle("#000000",Gravity.LEFT, TextSize.SMALL, FontFamily.REGULAR)
            ),
            style = StepHeaderStyle(null, resources.getString(R.color.andes_brand_color), false)
        )

        headerLayout.bindHeader(act, headerModel)
        tabs.setItems(
            com.facebook.appevents.integrity.a.v(
                *arrayOf(
                    AndesTabItem(currentTabTextFmt),
                    AndesTabItem(finishedTabTextFmt)
                )
            )
        )

        val numPages = 2
        // With only two pages, a limit of 2 keeps both attached, so switching tabs does not
        // recreate the other page.
        viewPager2.setOffscreenPageLimit(numPages)
        val adapter = ViewPagerAdapter(this, requireArguments())
        viewPager2.adapter = adapter
        tabs.setOnTabChangedListener(ViewPagerTabListener(viewPager2))
        val onPageChangeCb = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.selectTab(position)
            }
        }
        viewPager2.registerOnPageChangeCallback(onPageChangeCb)

        // The arguments must hold a serializable map under "data", and its "version" entry picks
        // the first page.
        @Suppress("UNCHECKED_CAST")
        val updateTab = requireArguments().getSerializable("data") as MutableMap<String, Any?>
        // A missing "version" entry becomes the string "null", which matches no case and leaves
        // the pager on page 0.
        val deepLinkIndex = updateTab["version"].toString()

        when (deepLinkIndex) {
            "current" -> 0
            "finished" -> 1
            else -> null
        }?.let {
            // Jumps without animation and also selects the tab directly, so "finished" opens page
            // 1 with its tab marked.
            viewPager2.setCurrentItem(it, false)
            tabs.selectTab(it)
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        // Subscribing only between onResume and onPause means events arrive only while this screen
        // is in the foreground.
        DispatcherRegistry.DataDispatcher.subscribe("boosters_topic", this)
    }

    override fun onPause() {
        super.onPause()
        DispatcherRegistry.DataDispatcher.unsubscribe("boosters_topic", this)
    }

    override fun onEvent(bundle: Bundle) {
        // Both views are looked up on every event and may be null if the view is gone, which is
        // why the checks below allow for null.
        val root         = view?.findViewById<MotionLayout>(R.id.motion_container)
        val viewPager2 = view?.findViewById<ViewPager2>(R.id.view_pager)

        // The three flags are checked independently, so a bundle with both hide_header and
        // show_header set first collapses the header and then restores it, ending shown and
        // swipeable.
        if(bundle.getString("hide_header") == "true"){
            when (root) {
                null -> null
                else -> {
                    // A zero duration makes transitionToEnd jump straight to the collapsed end
                    // state instead of animating.
                    root.setTransitionDuration(0)
                    root.transitionToEnd()
                }
            }
            viewPager2?.setUserInputEnabled(false)
        }

        if(bundle.getString("show_header") == "true"){
            when (root) {
                // Progress 0 puts the MotionLayout back at its start state, undoing the jump to
                // the end.
                null -> null
                else -> root.setProgress(0f)
            }
            viewPager2?.setUserInputEnabled(true)
        }

        if(bundle.getString("on_back") == "true"){
            // Pops back to and including the boosters_init_flow_step destination, so that step is
            // removed too.
            NavHostFragment.findNavController(this).popBackStack(R.id.boosters_init_flow_step, true)
        }
    }
}
