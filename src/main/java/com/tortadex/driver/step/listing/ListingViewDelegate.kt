/*
 * Shows a listing step, sending each floating action component into a footer and every other
 * component to the base delegate. The footer is a full-width bar anchored to the bottom of the
 * components view inside the activity's coordinator layout. The footer field is shared state: the
 * first floating action in a pass creates the footer, and rebindDataViews clears it so the next
 * pass builds a new one. onCreateView makes the app bar visible.
 */
package com.tortadex.driver.step.listing

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.FloatingActionComponentDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate
import com.tortadex.driver.view.components.action.FloatingActionComponentLayout

class ListingViewDelegate(
    activity: AppCompatActivity
) : MeliDriverFlowViewDelegate(activity) {

    private var footer: FloatingActionComponentLayout? = null

    private val coordinatorLayout by lazy {
        activity.findViewById<View>(R.id.melidriver_coordinator_layout) as CoordinatorLayout
    }

    override fun addComponentView(
        componentDTO: ComponentDTO<*>
    ) {

        if (componentDTO is FloatingActionComponentDTO) {
            // Only the first floating action component while footer is null becomes the footer.
            // Later ones are dropped and never reach super.
            if (footer == null) {
                footer = getFooterComponentLayout()
                footer?.onBind(componentDTO)

                // Reserves bottom space in the container equal to the footer dimension. This also
                // resets the other three paddings to zero.
                val bottomPadding = activity.resources
                    .getDimensionPixelOffset(R.dimen.melidriver_floating_button_footer)
                getComponentContainerLayout().setPadding(
                    0,
                    0,
                    0,
                    bottomPadding
                )

                // removeView on a view that is not a child does nothing, so the pair leaves
                // exactly one copy of the footer attached.
                coordinatorLayout.run {
                    removeView(footer)
                    addView(footer)
                }
            }
        } else super.addComponentView(componentDTO)
    }

    override fun hasRecyclerComponent() = true

    /**
     * Anchoring only works through CoordinatorLayout.LayoutParams, so the returned view must be
     * added to a CoordinatorLayout.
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
        coordinatorLayout.findViewById<View>(R.id.melidriver_app_bar_layout).visibility = View.VISIBLE
        headerManager.appBarLayout.run {
            visibility = View.VISIBLE
        }
    }

    override fun rebindDataViews(
        components: Map<String, ComponentDTO<ComponentDataDTO>>,
        componentOrder: List<String>
    ) {
        // Detaching and nulling the footer before super rebinds lets the first floating action of
        // the new pass create a new footer.
        coordinatorLayout.removeView(footer)
        footer = null
        super.rebindDataViews(components, componentOrder)
    }
}
