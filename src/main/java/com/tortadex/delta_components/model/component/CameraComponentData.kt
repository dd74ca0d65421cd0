/*
 * Describes, as a serializable model registered under the camera_component UI type, how a camera
 * component is configured: optional file name, flash mode, storage location, watermark and image
 * size, plus the style, event maps and output required by its two interfaces. Each nested event
 * class passes to ComponentEvent the same string that its ComponentEventType annotation declares,
 * and the companion constants name further events only as plain strings.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "camera_component")
@Model
internal data class CameraComponentData(
    val fileName: String? = null,
    val flashMode: FlashMode? = null,
    val storageLocation: StorageLocation? = null,
    val imageWatermarks: ImageWatermark? = null,
    val imageData: ImageData? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val output: String
) : ComponentDataProtocol, OutputComponent {

    @ComponentEventType(eventType = "TAKE_PHOTO_EVENT")
    class TakePhotoEvent : ComponentEvent("TAKE_PHOTO_EVENT")

    @Model
    data class ImageData(val width: Int, val height: Int)

    @Model
    data class PointLocation(
        val latitude: Double,
        val longitude: Double
    )

    @Model
    data class ImageWatermark(
        val lines: List<String>,
        val includeDate: Boolean = false,
        val locationToCalculateDistance: PointLocation? = null,
        val distanceFormat: String? = null
    )

    @Model
    enum class StorageLocation {
        /**
         * These are the three choices for storageLocation; the field itself may also be null.
         */
        PRIVATE, PUBLIC, BOTH
    }

    @Model
    enum class FlashMode {
        ON, OFF, AUTO, TORCH
    }

    @ComponentEventType(eventType = "CHANGE_FLASH_MODE_EVENT")
    data class ChangeFlashModeEvent(val mode: FlashMode) : ComponentEvent("CHANGE_FLASH_MODE_EVENT")

    @ComponentEventType(eventType = "TOGGLE_FLASH_EVENT")
    class ToggleFlashEvent : ComponentEvent("TOGGLE_FLASH_EVENT")

    @ComponentEventType(eventType = "RETAKE_PHOTO_EVENT")
    class RetakePhotoEvent : ComponentEvent("RETAKE_PHOTO_EVENT")

    @ComponentEventType(eventType = "SAVE_PHOTO_EVENT")
    class SavePhotoEvent : ComponentEvent("SAVE_PHOTO_EVENT")

    // post events (FROM)
    companion object {
        const val EVENT_PICTURE_TAKING_BLOCKED = "PICTURE_TAKING_BLOCKED_EVENT"
        const val EVENT_PHOTO_TAKEN = "PHOTO_TAKEN_EVENT"
        const val EVENT_ERROR_TAKING_PICTURE = "ERROR_TAKING_PHOTO_EVENT"
        const val EVENT_ERROR_SAVING_PICTURE = "ERROR_SAVING_PHOTO_EVENT"
        const val EVENT_PHOTO_SAVED = "PHOTO_SAVED_EVENT"
        const val EVENT_FACING_DOWNWARDS = "FACING_DOWNWARDS_EVENT"
        const val EVENT_FACING_UPWARDS = "FACING_UPWARDS_EVENT"
    }
}
