/*
 * Lays out a list screen whose floating action button and footer sit directly in the activity's
 * coordinator layout instead of the component container, and shows or hides them as the user pages
 * between tabs or scrolls the list. The overrides of addComponentView and addToContainer keep the
 * tab, header, button and footer views in fields so that later listeners can reach them. On the
 * first tab the button is anchored bottom-end of the component view; on any other tab it moves to
 * the top-end of the cards container. rebindDataViews detaches the button and footer and clears
 * both fields, so the next bind builds them again.
 */
package com.tortadex.driver.step.list.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.FloatingActionComponentDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.view.components.action.FloatingActionComponentLayout
import com.tortadex.driver.view.components.header.tabs.HomeHeaderComponentLayout
import com.tortadex.driver.view.components.tab.TabComponentLayout

class ListViewDelegate(activity: AppCompatActivity) : MeliDriverFlowViewDelegate(activity) {

    /**
     * Looked up on first access rather than at construction, when the activity's layout already
     * holds this id.
     */
    private val coordinatorLayout: CoordinatorLayout by lazy {
        activity.findViewById<View>(R.id.melidriver_coordinator_layout) as CoordinatorLayout
    }

    /**
     * Stays null until a button view is adopted in addToContainer, and is nulled again by
     * rebindDataViews.
     */
    var floatingActionButton: FloatingActionButton? = null
    private var footer: FloatingActionComponentLayout? = null
    private var tabComponent: TabComponentLayout? = null
    private var homeHeaderComponentLayout: HomeHeaderComponentLayout? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Builds new layout params on each call, so any anchor set by the page listener is replaced by
     * the bottom-end anchor with right and bottom margins.
     */
    private fun setUpFab() {
        val layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin =
            activity.resources.getDimensionPixelOffset(R.dimen.melidriver_pickup_list_fab_margin)
        layoutParams.setMargins(0, 0, margin, margin)
        layoutParams.anchorId = R.id.melidriver_view_components
        layoutParams.anchorGravity = BOTTOM_RIGHT_END_GRAVITY

        floatingActionButton?.let { fab ->
            val elevation =
                activity.resources.getDimensionPixelOffset(R.dimen.melidriver_pickup_list_fab_elevation)
            fab.setLayoutParams(layoutParams)
            fab.setScaleType(ImageView.ScaleType.CENTER)
            fab.setImageResource(R.drawable.melidriver_qr_search_icon)
            fab.setBackgroundColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.melidriver_fab_list_background
                )
            )
            fab.setCompatElevation(elevation.toFloat())
        }

        // Removing before adding lets this run again, for example on return to the first tab,
        // without adding a view that already has a parent, which ViewGroup rejects.
        coordinatorLayout.removeView(floatingActionButton)
        coordinatorLayout.addView(floatingActionButton)
    }

    private fun setUpTab(tabComponent: TabComponentLayout?) {
        this.tabComponent = tabComponent
        tabComponent?.setViewPagerChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only the resting state of the first page is ignored; position 1 with offset 0,
                // or position 0 with offset 40, both hide the button.
                if (position == 0 && positionOffsetPixels == 0) return
                floatingActionButton?.hide()
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // Runs setUpFab only if a button exists, which restores the bottom-end
                        // anchor.
                        floatingActionButton?.let { setUpFab() }
                        homeHeaderComponentLayout?.showProgressBar()
                        DispatcherLegacyFlowHelper.tabChange()
                    }
                    else -> {
                        // If the cards container is absent, the button keeps its current anchor.
                        // Otherwise its existing params are changed in place, and the margins from
                        // setUpFab stay.
                        coordinatorLayout.findViewById<View>(R.id.melidriver_cards_container)?.let {
                            val fabLayoutParams =
                                floatingActionButton?.layoutParams as CoordinatorLayout.LayoutParams?
                            fabLayoutParams?.anchorId = R.id.melidriver_cards_container
                            fabLayoutParams?.anchorGravity = TOP_RIGHT_END_GRAVITY
                        }
                        homeHeaderComponentLayout?.hideProgressBar()
                        DispatcherLegacyFlowHelper.tabChange()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Idle and settling states both show the button again, so it comes back once
                    // each swipe ends.
                    ViewPager.SCROLL_STATE_DRAGGING -> floatingActionButton?.hide()
                    else -> floatingActionButton?.show()
                }
            }
        })
    }

    override fun addComponentView(componentDTO: ComponentDTO<*>) {
        when (componentDTO) {
            is FloatingActionComponentDTO -> {
                // Only the first floating-action component builds a footer. Later ones are ignored
                // until rebindDataViews clears the field. The bottom padding leaves room under the
                // component container so the footer does not cover its last items.
                if (footer == null) {
                    footer = getFooterComponentLayout()
                    footer?.onBind(componentDTO)
                    val offset = activity.resources
                        .getDimensionPixelOffset(R.dimen.melidriver_floating_button_footer)
                    componentContainerLayout?.setPadding(0, 0, 0, offset)
                    coordinatorLayout.removeView(footer)
                    coordinatorLayout.addView(footer)
                }
            }
            else -> super.addComponentView(componentDTO)
        }
    }

    override fun addToContainer(componentDTO: ComponentDTO<*>, componentView: View) {
        when (componentView) {
            is TabComponentLayout -> {
                setUpTab(componentView)
                super.addToContainer(componentDTO, componentView)
            }
            is FloatingActionButton -> {
                // This listener goes on the button already held, if any. The button itself is
                // never passed to super, so it never enters the component container.
                val data = componentDTO.data
                floatingActionButton?.setOnClickListener(
                    ClickableViewUtils.getClickListener(data.connection, data.tracks)
                )

                // A view in the coordinator that is already tagged with this component id means
                // the button is in place, so the new view is not adopted.
                val fabReference = coordinatorLayout.findViewWithTag<View>(componentDTO.id)
                if (fabReference == null) {
                    floatingActionButton = componentView
                    floatingActionButton?.setOnClickListener(
                        ClickableViewUtils.getClickListener(data.connection, data.tracks)
                    )
                    setUpFab()
                }
            }
            is HomeHeaderComponentLayout -> {
                // Kept so the tab and scroll listeners can toggle its progress bar. It is still
                // added to the container by super.
                homeHeaderComponentLayout = componentView
                super.addToContainer(componentDTO, componentView)
            }
            else -> super.addToContainer(componentDTO, componentView)
        }
    }

    /**
     * Spans the full width and sits at the bottom of the component view, like the button's
     * first-tab anchor.
     */
    fun getFooterComponentLayout(): FloatingActionComponentLayout {
        return FloatingActionComponentLayout(activity).apply {
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.anchorId = R.id.melidriver_view_components
                it.anchorGravity = Gravity.BOTTOM
            }
        }
    }

    override fun onCreateView(bundle: Bundle?) {
        super.onCreateView(bundle)
        // Hides the app bar, so the home header component is the top of the screen.
        headerManager.setAppBarVisibility(View.GONE)
        componentContainerLayout?.setBackgroundColor(
            ContextCompat.getColor(activity.applicationContext, R.color.white)
        )
    }

    override fun onStepViewCreate() {
        super.onStepViewCreate()
        // The recycler view only exists once the tab content has been laid out
        tabComponent?.post {
            // The result is null if the id is not in the hierarchy yet, and then
            // setUpRecyclerListener adds nothing.
            recyclerView = activity.findViewById(R.id.melidriver_component_list_recyclerview)
            setUpRecyclerListener()
        }
    }

    override fun rebindDataViews(
        components: Map<String, ComponentDTO<ComponentDataDTO>>,
        stepKeys: List<String>
    ) {
        // Removing before nulling keeps stale views from staying on screen. It also means the tag
        // lookup in addToContainer finds nothing, so the rebound button is adopted.
        coordinatorLayout.removeView(floatingActionButton)
        coordinatorLayout.removeView(footer)
        footer = null
        floatingActionButton = null
        super.rebindDataViews(components, stepKeys)
    }

    /**
     * Always true for this screen.
     */
    override fun hasRecyclerComponent(): Boolean = true

    private fun setUpRecyclerListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when {
                    // Each scroll callback is compared with a 5-pixel threshold. dy of 8
                    // (scrolling toward later items) hides the progress bar, dy of -8 shows it,
                    // and anything from -5 to 5 leaves it as it is.
                    dy > DEFAULT_SCROLLING_PIXEL -> homeHeaderComponentLayout?.hideProgressBar()
                    dy < -DEFAULT_SCROLLING_PIXEL -> homeHeaderComponentLayout?.showProgressBar()
                }
            }
        })
    }

    companion object {
        /**
         * END is relative, so this resolves to bottom-left on right-to-left layouts.
         */
        private const val BOTTOM_RIGHT_END_GRAVITY = GravityCompat.END or Gravity.BOTTOM

        private const val TOP_RIGHT_END_GRAVITY = GravityCompat.END or Gravity.TOP

        private const val DEFAULT_SCROLLING_PIXEL = 5
    }
}
