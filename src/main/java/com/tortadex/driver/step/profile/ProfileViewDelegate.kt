/*
 * Shows the profile step. Header components go into the header container and drive the collapsing
 * toolbar's title and back arrow. Floating actions become a single footer anchored under the
 * components view, and all other components go to the base delegate. After the base lays out
 * components, the toolbar's scroll flags change if the last component is already on screen.
 * onCreateView paints the component container white.
 */
package com.tortadex.driver.step.profile

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.tortadex.driver.R
import com.tortadex.driver.manager.HeaderManager
import com.tortadex.driver.model.components.action.FloatingActionComponentDTO
import com.tortadex.driver.model.components.header.profile.ProfileHeaderComponentDTO
import com.tortadex.driver.model.components.header.profile.ProfileHeaderComponentDataDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.action.FloatingActionComponentLayout
import com.tortadex.driver.view.components.header.profile.ProfileHeaderComponentLayout

class ProfileViewDelegate(activity: AppCompatActivity) : MeliDriverFlowViewDelegate(activity) {

    private var footer: FloatingActionComponentLayout? = null

    private val coordinatorLayout by lazy {
        activity.findViewById<CoordinatorLayout>(R.id.melidriver_coordinator_layout)
    }

    private val profileTitle by lazy {
        activity.findViewById<TextView>(R.id.melidriver_profile_title)
    }

    override fun addComponentView(
        componentDTO: ComponentDTO<*>
    ) {
        // Components are matched by type, and only types not listed here reach the base delegate.
        when(componentDTO) {
            is ProfileHeaderComponentDTO -> {
                val componentLayout = ProfileHeaderComponentLayout(activity)
                // Unchecked cast: data of any other type throws ClassCastException.
                val data = componentDTO.data as ProfileHeaderComponentDataDTO
                headerManager.collapsingToolbar.title = data.title
                componentLayout.onBind(componentDTO)

                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)

                // The offset listener moves the title text between the collapsing toolbar and the
                // separate profile title view as the header collapses or expands.
                headerManager.run {
                    setUpOnOffsetChanged(
                        getOnOffsetChangedBehavior(profileTitle)
                    )
                }
                ViewUtils.addArrowWithColor(
                    R.color.melidriver_arrow_collapsed,
                    activity,
                    activity.getSupportActionBar()
                )
                // getSupportActionBar may be null, in which case the up button is not enabled.
                activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
                addViewToHeaderComponentContainer(componentLayout, layoutParams)
            }
            is FloatingActionComponentDTO -> {
                // footer is assigned only here and never reset in this class. After the first
                // floating action, later ones are dropped for the delegate's whole life.
                if (footer == null) {
                    footer = getFooterComponentLayout()
                    footer?.onBind(componentDTO)

                    val bottomPadding = activity.resources
                        .getDimensionPixelOffset(R.dimen.melidriver_floating_button_footer)
                    getComponentContainerLayout().setPadding(
                        0,
                        0,
                        0,
                        bottomPadding
                    )

                    // If the coordinator layout is not found, the footer is never attached but
                    // still counts as created.
                    coordinatorLayout?.run {
                        removeView(footer)
                    }
                    coordinatorLayout?.run {
                        addView(footer)
                    }
                }
            }
            else -> {
                super.addComponentView(componentDTO)
            }
        }
    }

    override fun createLayoutComponents(
        components: Map<String, ComponentDTO<*>>,
        componentOrder: List<String>
    ) {
        super.createLayoutComponents(components, componentOrder)
        // With an empty container, getChildAt(-1) returns null, so nothing is posted.
        val lastComponent = getComponentContainerLayout()
            .getChildAt(getComponentContainerLayout().childCount - 1)
        // Once the last component is laid out, update the collapsing toolbar's params if it is on screen
        lastComponent?.post {
            if (ViewUtils.isViewVisibleInScreen(activity, lastComponent)) {
                val toolbarParams =
                    headerManager.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
                // Assigns the single value 16 and does not OR it in, replacing any flags already
                // set. Reassigning layoutParams makes the toolbar apply the change.
                toolbarParams.scrollFlags = 16
                headerManager.collapsingToolbar.layoutParams = toolbarParams
            }
        }
    }

    /**
     * Collapsed: the toolbar shows the title view's text, and the view becomes INVISIBLE, keeping
     * its space. Expanded: the toolbar title becomes two spaces and the view shows again, so the
     * title appears in one place at a time.
     */
    private fun getOnOffsetChangedBehavior(titleView: TextView?) =
        object : HeaderManager.OnOffsetChanged {
            override fun onHeaderCollapsed(
                appBarLayout: AppBarLayout,
                verticalOffSet: Int,
                rangeHeight: Int
            ) {
                headerManager.collapsingToolbar.title = titleView?.text
                titleView?.run {
                    visibility = View.INVISIBLE
                }
            }

            override fun onHeaderExpanded(
                appBarLayout: AppBarLayout,
                verticalOffSet: Int,
                rangeHeight: Int
            ) {
                headerManager.collapsingToolbar.title = "  "
                titleView?.visibility = View.VISIBLE
            }
        }

    /**
     * Same as the listing footer: full width, wrap height, anchored to the bottom of the
     * components view. It only takes effect inside a CoordinatorLayout.
     */
    fun getFooterComponentLayout(): FloatingActionComponentLayout {
        val floatingActionComponentLayout = FloatingActionComponentLayout(activity)

        val layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.anchorId = R.id.melidriver_view_components
        layoutParams.anchorGravity = Gravity.BOTTOM

        floatingActionComponentLayout.layoutParams = layoutParams
        return floatingActionComponentLayout
    }

    override fun onCreateView(
        savedInstanceState: Bundle?
    ) {
        super.onCreateView(savedInstanceState)
        getComponentContainerLayout().setBackgroundColor(
            ContextCompat.getColor(activity, R.color.white)
        )
    }

    override fun hasRecyclerComponent() = true
}
