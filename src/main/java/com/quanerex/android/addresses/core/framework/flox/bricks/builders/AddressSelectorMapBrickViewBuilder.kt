/*
 * Builds and binds the map-based address selector brick. A full-size AddressesSelectorMap is
 * created first, then child bricks are turned into footer views, and then each set field of
 * AddressSelectorMapData is copied onto the view. Event lists from the data are wrapped as view
 * callbacks that run them against the same Flox instance. Most fields that are null leave the
 * view's current value untouched. The tooltip is the exception and is always reassigned.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AddressSelectorMapData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.ZoomPrecision
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.addresses.core.presentation.widgets.AddressesSelectorMap
import com.quanerex.android.addresses.core.presentation.widgets.AddressesTextView
import com.quanerex.android.addresses.core.presentation.widgets.TooltipData
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder
import com.quanerex.android.maps.MapPoint

@FloxDataKeysArg(dataType = AddressSelectorMapData::class, keys = ["address_selector_map"])
class AddressSelectorMapBrickViewBuilder : BrickViewBuilder<AddressesSelectorMap>, BrickViewBinder<AddressesSelectorMap, AddressSelectorMapData> {
    override fun createContainerView(flox: Flox): AddressesSelectorMap {
        return flox.currentContext
                .let { AddressesSelectorMap(it) }
                .apply {
                    // The view is sized to match its parent in both directions, using LinearLayout
                    // params.
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    )
                }
    }

    override fun bindView(flox: Flox, view: AddressesSelectorMap, brick: FloxBrick<*>) {
        // Child bricks that build to null are dropped, and a brick with no children yields an
        // empty footer.
        val footer = brick.bricks?.mapNotNull { flox.buildBrick(it) }.orEmpty()

        // Footer views are appended before the inherited bindView runs.
        footer.forEach(view.footerView::addView)
        super.bindView(flox, view, brick)
    }

    override fun onBeforeBind(flox: Flox, view: AddressesSelectorMap, model: AddressSelectorMapData) {
        super.onBeforeBind(flox, view, model)
    }

    override fun onBind(flox: Flox, view: AddressesSelectorMap, data: AddressSelectorMapData) {
        // Header bricks are built and appended in order, skipping any that build to null. Padding
        // and background colour are applied only when they are set.
        data.header?.let {
            it.bricks
                    .map {
                        flox.buildBrick(it)
                    }.filterNotNull()
                    .forEach { view.headerView.addView(it) }

            it.padding?.let {
                it.setAsPadding(view.headerView)
            }

            it.backgroundColor?.let {
                // A colour string that Color.parseColor cannot recognise throws an
                // IllegalArgumentException here.
                view.setHeaderBackgroundColor(Color.parseColor(it))
            }
        }

        data.legend?.let {
            view.legend = it
        }

        data.legendTextAppearance?.let {
            view.legendTextAppearance = AddressesTextView.TextAppearance.Companion.findAppearance(it)
        }

        data.error?.let {
            view.error = it
        }

        // Title and text each fall back to the view's current value, so data can override just one
        // of them. For example, a current title "A" with data text "B" gives TooltipData("A",
        // "B"). When both end up null or blank, the tooltip is cleared.
        view.tooltipData.let {
            val title = data.tooltipTitle ?: it?.title
            val text = data.tooltipText ?: it?.text
            val tooltipData = TooltipData(title, text)
            view.tooltipData = if (title.isNullOrBlank() && text.isNullOrBlank()) null else tooltipData
        }

        // The moved position passed to onMapMoved is ignored. Only the configured events run.
        data.onMapMoved?.let { events ->
            view.onMapMoved = { _ ->
                events.performEvents(flox)
            }
        }

        data.onStartMovement?.let { events ->
            view.onStartMovement = {
                events.performEvents(flox)
            }
        }

        data.onFinishMovement?.let { events ->
            view.onFinishMovement = {
                events.performEvents(flox)
            }
        }

        data.onLocationPermissionRequested?.let { events ->
            view.onLocationPermissionRequested = {
                events.performEvents(flox)
            }
        }

        data.onLocationPermissionGranted?.let { events ->
            view.onLocationPermissionGranted = {
                events.performEvents(flox)
            }
        }

        // The pin icon is loaded only when both its name and its type are present.
        data.pinIcon?.let { icon ->
            icon.name?.let { name ->
                icon.type?.loadInto(name, view.pin)
            }
        }

        data.onMovedToMyLocation?.let { events ->
            view.onMovedToMyLocation = {
                events.performEvents(flox)
            }
        }

        data.onLoaded?.let { events ->
            view.onLoaded = {
                events.performEvents(flox)
            }
        }

        // The scrolling flag also drives the slim bar. True shows it, and false sets it to GONE so
        // it takes no layout space.
        data.isFooterScrollingEnabled?.let {
            view.footerScrollingEnabled = it
            if (it) {
                view.footerSlimBar.visibility = View.VISIBLE
            } else {
                view.footerSlimBar.visibility = View.GONE
            }
        }

        // True collapses the footer. False resets the footer's translation to 0.
        data.isFooterClosed?.let {
            if (it) {
                view.collapseFooter()
            } else {
                view.footerBehaviour.translateView(0f)
            }
        }

        data.isHapticOnRequiredErrorEnabled?.let {
            view.hapticOnRequiredErrorEnabled = it
        }

        data.footerPadding?.let {
            it.setAsPadding(view.footerView)
        }

        data.coordinates?.let { coordinates ->
            val mapPoint = MapPoint(
                coordinates.latitude,
                coordinates.longitude
            )
            // The zoom value is first matched case-insensitively against ZoomPrecision names,
            // giving that constant's zoomValue. Otherwise it is parsed as a float, so "15.5" gives
            // 15.5f. Null or unparseable text passes a null zoom.
            val zoomString: String? = data.zoom
            val zoomPrecision: ZoomPrecision? = ZoomPrecision.values().find { it.name.equals(zoomString, ignoreCase = true) }
            val zoom = if (zoomPrecision != null) zoomPrecision.zoomValue else zoomString?.toFloatOrNull()
            view.showMapAt(mapPoint, zoom)
        }

        // The default binding runs only after every field has been applied to the view.
        super.onBind(flox, view, data)
    }

    override fun onUpdate(flox: Flox, view: AddressesSelectorMap, oldModel: AddressSelectorMapData, newModel: AddressSelectorMapData) {
        super.onUpdate(flox, view, oldModel, newModel)
    }
}
