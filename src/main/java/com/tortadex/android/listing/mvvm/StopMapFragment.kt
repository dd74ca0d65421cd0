/*
 * Hosts a full-map listing step with two floating buttons, a map list and a bottom sheet. All four
 * views are looked up in onViewCreated. The UI component gets them by name through a view
 * resolver, which also makes each one visible. A ChangeMapCardViewStatus step event slides the map
 * list out of the way or back into place.
 */
package com.tortadex.android.listing.mvvm

import android.os.Bundle
import android.view.View
import com.tortadex.android.components.ui.component.BottomSheetLayout
import com.tortadex.android.components.ui.component.FloatingButtonComponentLayout
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.android.golf.core.ViewConfiguration2
import com.tortadex.android.listing.ListingModule
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.driver.R
import com.tortadex.listing.model.event.ChangeMapCardViewStatus

class StopMapFragment : ListingFlowFragment() {

    /**
     * These are nullable because they are assigned only in onViewCreated, and before that, events
     * and resolver lookups do nothing.
     */
    private var firstFab: FloatingButtonComponentLayout? = null
    private var secondFab: FloatingButtonComponentLayout? = null
    private var mapListView: ListComponentLayout? = null
    private var bottomSheetView: BottomSheetLayout? = null

    override fun sendStepEvent(event: StepEvent, extra: Map<Any?, Any?>?) {
        super.sendStepEvent(event, extra)
        if (event is ChangeMapCardViewStatus) {
            // hide moves the list 260 pixels down and otherwise returns it to 0. Because
            // translationY is in pixels, the distance does not scale with screen density.
            mapListView?.animate()
                ?.translationY(if (event.hide) 260F else 0F)
                ?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstFab = view.findViewById(R.id.listing_map_first_fab)
        secondFab = view.findViewById(R.id.listing_map_second_fab)
        mapListView = view.findViewById(R.id.listing_map_list_view)
        bottomSheetView = view.findViewById(R.id.listing_map_bottom_sheet_view)

        // Both list-based views share the module's uiManager, so they render items through the
        // same configuration.
        mapListView?.listManager = ListingModule.INSTANCE.configuration.uiManager
        bottomSheetView?.listManager = ListingModule.INSTANCE.configuration.uiManager

        // Resolves a view by name and makes it visible
        getUiComponent()?.viewResolver = { viewName: String? ->
            when (viewName) {
                "first_fab" -> firstFab?.also {
                    // An unknown name, or a view missing from the layout, makes the resolver
                    // return null, so the caller gets no view.
                    it.visibility = View.VISIBLE
                }
                "second_fab" -> secondFab?.also {
                    it.visibility = View.VISIBLE
                }
                "listing_map" -> mapListView?.also {
                    it.visibility = View.VISIBLE
                }
                "bottom_sheet" -> bottomSheetView?.also {
                    it.visibility = View.VISIBLE
                }
                else -> null
            }
        }
    }

    override fun createViewConfiguration(): ViewConfiguration2 {
        // Inflates listing_full_map_fragment with the same container, stub and header ids that
        // StopListScannerFragment uses.
        return ViewConfiguration2(
            R.layout.listing_full_map_fragment,
            R.id.listing_parent_container,
            R.id.listing_content_stub,
            R.id.listing_header_layout
        )
    }
}
