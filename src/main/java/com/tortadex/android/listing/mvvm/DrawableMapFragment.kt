/*
 * A flow screen that hosts a drawable map. It takes its flux configuration from the listing
 * module, supplies its own layout ids, and lets the map component handle back presses before the
 * default handling runs.
 */
package com.tortadex.android.listing.mvvm

import com.tortadex.android.components.ui.component.drawable_map.DrawableMapLayout
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
import com.tortadex.android.golf.core.ViewConfiguration2
import com.tortadex.android.listing.ListingModule
import com.tortadex.driver.R

class DrawableMapFragment : FlowFragment() {

    /**
     * Looked up by tag in the fragment's view. Lazy keeps the first result, so a lookup made while
     * view is still null stays null.
     */
    private val drawableMapComponent by lazy {
        view?.findViewWithTag<DrawableMapLayout>("drawable_map_component")
    }

    private val flowConfiguration: FluxClientConfigurator = ListingModule.INSTANCE.configuration

    override fun onBackPressed() {
        // The map component gets the first chance to consume the back press
        if (drawableMapComponent?.resetDrawingLater() != true) {
            // Reached when the component is missing or resetDrawingLater returns false or null.
            super.onBackPressed()
        }
    }

    override fun getConfiguration(): FluxClientConfigurator {
        return flowConfiguration
    }

    override fun createViewConfiguration(): ViewConfiguration2 {
        return ViewConfiguration2(
            R.layout.listing_drawable_map_fragment,
            R.id.listing_drawable_map_parent_container,
            R.id.listing_drawable_map_content_stub,
            R.id.listing_drawable_map_header_layout
        )
    }

}
