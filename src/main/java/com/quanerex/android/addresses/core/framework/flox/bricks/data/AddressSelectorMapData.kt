/*
 * Holds the settings of a map brick as mutable nullable fields: header, coordinates, zoom, legend
 * and tooltip texts, pin icon, error text, footer options and lists of FloxEvent callbacks for
 * movement, location permission and loading. Incoming data goes through update(Any?), which casts
 * it and hands it to the typed update. That method first passes the argument to StyleData, then
 * overlays it field by field, so a partial copy only changes the fields it carries.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class AddressSelectorMapData(
    var header: HeaderData? = null,
    var coordinates: CoordinatesData? = null,
    var zoom: String? = null,
    var legend: String? = null,
    var legendTextAppearance: String? = null,
    var tooltipTitle: String? = null,
    var tooltipText: String? = null,
    var pinIcon: IconBrickData? = null,
    var error: String? = null,
    var onStartMovement: List<FloxEvent<*>>? = null,
    var onFinishMovement: List<FloxEvent<*>>? = null,
    var onMapMoved: List<FloxEvent<*>>? = null,
    var footerPadding: Spacing? = null,
    private var isMyLocationButtonVisible: Boolean? = null,
    var isFooterScrollingEnabled: Boolean? = null,
    var isFooterClosed: Boolean? = null,
    var isHapticOnRequiredErrorEnabled: Boolean? = null,
    var onMovedToMyLocation: List<FloxEvent<*>>? = null,
    var onLocationPermissionRequested: List<FloxEvent<*>>? = null,
    var onLocationPermissionGranted: List<FloxEvent<*>>? = null,
    var onLoaded: List<FloxEvent<*>>? = null,
    override var constraints: ConstraintsDTO? = null,
    override var name: String? = null
) : StyleData<AddressSelectorMapData>(), ConstrainedItem, Serializable {
    /**
     * Unlike the outer class, its fields are read-only, and bricks defaults to an empty list
     * rather than null.
     */
    @Model
    class HeaderData(
        val backgroundColor: String? = null,
        val padding: Spacing? = null,
        val bricks: List<FloxBrick<*>> = emptyList()
    ) : Serializable

    /**
     * Casts to AddressSelectorMapData?. A null argument passes through and keeps
     * every value, while any other type throws ClassCastException.
     */
    override fun update(other: Any?) {
        // The cast gives the argument the static type AddressSelectorMapData?, so this call
        // resolves to the typed overload below and does not recurse.
        update(other as AddressSelectorMapData?)
    }

    // Takes every non-null value of otherData; null values keep the current ones.
    @Suppress("complexity:ComplexMethod", "complexity:CyclomaticComplexMethod")
    override fun update(otherData: AddressSelectorMapData?) {
        // Runs before the field merges and receives the same argument, including null.
        super.update(otherData)
        // The merge can set a value but never clear one. With zoom at "15", an incoming null keeps
        // "15" while an incoming "12" replaces it.
        coordinates = otherData?.coordinates ?: coordinates
        zoom = otherData?.zoom ?: zoom
        legend = otherData?.legend ?: legend
        legendTextAppearance = otherData?.legendTextAppearance ?: legendTextAppearance
        tooltipTitle = otherData?.tooltipTitle ?: tooltipTitle
        tooltipText = otherData?.tooltipText ?: tooltipText
        pinIcon = otherData?.pinIcon ?: pinIcon
        error = otherData?.error ?: error
        onStartMovement = otherData?.onStartMovement ?: onStartMovement
        onFinishMovement = otherData?.onFinishMovement ?: onFinishMovement
        onMapMoved = otherData?.onMapMoved ?: onMapMoved
        footerPadding = otherData?.footerPadding ?: footerPadding
        // The field is private but still readable on otherData because it is the same class. An
        // incoming false is non-null, so it replaces a current true.
        isMyLocationButtonVisible =
            otherData?.isMyLocationButtonVisible ?: isMyLocationButtonVisible
        isFooterClosed = otherData?.isFooterClosed ?: isFooterClosed
        isFooterScrollingEnabled = otherData?.isFooterScrollingEnabled ?: isFooterScrollingEnabled
        isHapticOnRequiredErrorEnabled =
            otherData?.isHapticOnRequiredErrorEnabled ?: isHapticOnRequiredErrorEnabled
        onMovedToMyLocation = otherData?.onMovedToMyLocation ?: onMovedToMyLocation
        onLocationPermissionRequested =
            otherData?.onLocationPermissionRequested ?: onLocationPermissionRequested
        onLocationPermissionGranted =
            otherData?.onLocationPermissionGranted ?: onLocationPermissionGranted
        onLoaded = otherData?.onLoaded ?: onLoaded
        // The inherited constraints and name follow the same non-null-wins rule.
        constraints = otherData?.constraints ?: constraints
        name = otherData?.name ?: name
    }
}
