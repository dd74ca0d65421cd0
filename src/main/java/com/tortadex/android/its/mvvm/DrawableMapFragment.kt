/*
 * Flow fragment for the into-station drawable map step. It reuses the module's shared
 * configuration, builds its view from the layout ids in ViewConfiguration2, and lets the map
 * component consume back presses first.
 */
package com.tortadex.android.its.mvvm

import com.tortadex.android.components.ui.component.drawable_map.DrawableMapLayout
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
import com.tortadex.android.golf.core.ViewConfiguration2
import com.tortadex.android.its.IntoStationModule
import com.tortadex.driver.R

class DrawableMapFragment: FlowFragment() {

    private val drawableMapComponentLazy = lazy {
        // Found by tag on first use and then cached. If it is first used before the view exists,
        // the cached value stays null.
        view?.findViewWithTag<DrawableMapLayout>("drawable_map_component")
    }

    private val flowConfiguration = IntoStationModule.instance.fluxClientConfiguration

    override fun onBackPressed() {
        // Only a true result stops the default back handling; a false result or a missing
        // component falls through.
        if(drawableMapComponentLazy.value?.resetDrawingLater() != true) {
            super.onBackPressed()
        }
    }

    override fun getConfiguration() = flowConfiguration

    override fun createViewConfiguration() = ViewConfiguration2(
            R.layout.into_station_drawable_map_fragment,
            R.id.into_station_drawable_map_parent_container,
            R.id.into_station_drawable_map_content_stub,
            R.id.into_station_drawable_map_header_layout
        )

}
