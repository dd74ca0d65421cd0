/*
 * Holds a scanner component's configuration as an immutable data class. Every property has a
 * default, so an instance can be built from partial data. The overridden style, event maps, output
 * key and initial state satisfy ComponentDataProtocol, OutputComponent and StatefulComponent, and
 * style links it to MLScannerComponentStyle.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The uiType string is a literal, so renaming the class leaves this key unchanged.
 */
@ComponentType(uiType = "ml_camera_scanner_component")
@Model
data class MLScannerComponentData(

	val legacyMode: Boolean = false,

	val debugMode: Boolean = false,

	val scanMode: ScanMode = ScanMode.ENDLESS,

	val enableLightSensor: Boolean = true,

	val enableAutoRun: Boolean = true,

	val enableAutoStop: Boolean = true,

	val decodeFormat: List<ScannerFormats>? = null,

	val validateScan: List<ValidateScan>? = null,

	val validations: List<Map<String, Any>>? = null,

	override val style: MLScannerComponentStyle? = null,

	override val postableEvents: Map<String, String>? = null,

	override val observedEvents: Map<String, Map<String, Any>>? = null,

	override val output: String = DEFAULT_OUTPUT,

	override val initialState: ComponentState? = null,

	) : ComponentDataProtocol,
	OutputComponent, StatefulComponent {

	companion object {
		/**
		 * Default for output, so every instance that omits output shares this key.
		 */
		const val DEFAULT_OUTPUT = "scanner_output"

		/**
		 * Event names are compile-time constants inlined wherever referenced, so changing one
		 * needs every user recompiled.
		 */
		const val EVENT_ON_SCAN = "ON_SCAN"
		const val EVENT_ON_LOW_LIGHT_WITH_TORCH_OFF = "ON_LOW_LIGHT_WITH_TORCH_OFF"
		const val EVENT_ON_LOW_LIGHT_WITH_TORCH_ON = "ON_LOW_LIGHT_WITH_TORCH_ON"
		const val EVENT_ON_NORMAL_LIGHT_WITH_TORCH_OFF = "ON_NORMAL_LIGHT_WITH_TORCH_OFF"
		const val EVENT_ON_NORMAL_LIGHT_WITH_TORCH_ON = "ON_NORMAL_LIGHT_WITH_TORCH_ON"
		const val EVENT_ON_SCAN_QR_INVALID = "ON_SCAN_QR_INVALID"
		const val EVENT_ON_SCAN_BARCODE_INVALID = "ON_SCAN_BARCODE_INVALID"
	}
}
