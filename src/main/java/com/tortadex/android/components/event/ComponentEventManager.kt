/*
 * Turns a loosely typed map, such as one parsed from a JSON payload, into a typed ComponentEvent
 * instance. At construction it builds a lookup from the event type string in each class's
 * ComponentEventType annotation to that class, taking the built-in classes first and then those
 * the caller supplies. getComponentEvent reads the map's "event_type" entry, finds the registered
 * class, and lets Gson rebuild the object by serializing the map back to JSON and deserializing it
 * as that class. It returns null when the type is absent or unregistered.
 */
package com.tortadex.android.components.event

import com.tortadex.delta_components.model.component.BottomSheetComponentData
import com.tortadex.delta_components.model.component.CameraComponentData
import com.tortadex.delta_components.model.component.CenterCurrentPositionEvent
import com.tortadex.delta_components.model.component.CopyTextEvent
import com.tortadex.delta_components.model.component.DrawableMapComponentData
import com.tortadex.delta_components.model.component.DropdownComponentData
import com.tortadex.delta_components.model.component.FloatingButtonComponentData
import com.tortadex.delta_components.model.component.HideChipMessageEvent
import com.tortadex.delta_components.model.component.LottieImageComponentData
import com.tortadex.delta_components.model.component.ParagraphComponentData
import com.tortadex.delta_components.model.component.PauseScannerEvent
import com.tortadex.delta_components.model.component.SelectDotsPositionEvent
import com.tortadex.delta_components.model.component.SelectMarkerToIdEvent
import com.tortadex.delta_components.model.component.SelectMarkerToPositionEvent
import com.tortadex.delta_components.model.component.SetChipSpacingBottomEvent
import com.tortadex.delta_components.model.component.ShowChipMessageEvent
import com.tortadex.delta_components.model.component.StartScannerEvent
import com.tortadex.delta_components.model.component.StopScannerEvent
import com.tortadex.delta_components.model.component.list.ChangeItemStatus
import com.tortadex.delta_components.model.component.list.ListFocusNextEvent
import com.tortadex.delta_components.model.component.list.ListPageLoadingEvent
import com.tortadex.delta_components.model.component.list.NewItemsPaginatedEvent
import com.tortadex.delta_components.model.component.list.RefreshAllRows
import com.tortadex.delta_components.model.component.list.RefreshRowWithId
import com.tortadex.delta_components.model.component.list.ScanStatusEvent
import com.tortadex.delta_components.model.component.list.ScrollToItemListEvent
import com.tortadex.delta_components.model.component.list.ScrollToPositionListEvent
import com.tortadex.delta_components.model.component.list.SwipeRefreshStatusEvent
import com.tortadex.delta_components.model.component.list.ToggleGroup
import com.tortadex.delta_components.model.component.list.ValidateSelection
import com.tortadex.delta_components.model.event.ChangeEnableStatus
import com.tortadex.delta_components.model.event.ChangeVisibilityEvent
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.tortadex.delta_components.model.event.ToggleVisibilityEvent
import com.quanerex.android.commons.serialization.GsonParser

/**
 * Supplied classes are registered after the built-in ones, so a supplied class that declares an
 * existing event type replaces the built-in class for that key.
 */
class ComponentEventManager(supportedEvents: List<Class<out ComponentEvent>> = emptyList()) {
    /**
     * Keyed by the annotation's eventType string. A repeated key keeps its first insertion
     * position but takes the class registered last.
     */
    private val componentEventMapping: LinkedHashMap<String, Class<out ComponentEvent>> =
        linkedMapOf()

    init {
        val events = getDefaultEvents()
        events.addAll(supportedEvents)
        // Registration depends on the annotation alone. A class without ComponentEventType is
        // skipped and can never be returned by getComponentEvent.
        events.forEach { event ->
            val componentEventType = event.getAnnotation(ComponentEventType::class.java)
            if (componentEventType != null) {
                componentEventMapping[componentEventType.eventType] = event
            }
        }
    }

    /**
     * Returns a new mutable list on each call, so init can append the supplied classes without
     * changing any shared list.
     */
    private fun getDefaultEvents(): MutableList<Class<out ComponentEvent>> {
        return mutableListOf(
            // components
            ChangeVisibilityEvent::class.java,
            ToggleVisibilityEvent::class.java,
            ChangeEnableStatus::class.java,
            // list
            ScrollToItemListEvent::class.java,
            ScrollToPositionListEvent::class.java,
            // maps
            SelectMarkerToPositionEvent::class.java,
            SelectMarkerToIdEvent::class.java,
            CenterCurrentPositionEvent::class.java,
            // list
            ListPageLoadingEvent::class.java,
            ListFocusNextEvent::class.java,
            NewItemsPaginatedEvent::class.java,
            RefreshRowWithId::class.java,
            RefreshAllRows::class.java,
            CopyTextEvent::class.java,
            ToggleGroup::class.java,
            SwipeRefreshStatusEvent::class.java,
            SelectDotsPositionEvent::class.java,
            ScanStatusEvent::class.java,
            ChangeItemStatus::class.java,
            ValidateSelection::class.java,
            // camera
            StartScannerEvent::class.java,
            StopScannerEvent::class.java,
            PauseScannerEvent::class.java,
            // chip
            ShowChipMessageEvent::class.java,
            HideChipMessageEvent::class.java,
            SetChipSpacingBottomEvent::class.java,
            // lottie commands
            LottieImageComponentData.LottieStateAnimationEvent::class.java,
            // bottom sheet commands
            BottomSheetComponentData.ChangeStateEvent::class.java,
            BottomSheetComponentData.SwipeStateEvent::class.java,
            // floating button
            FloatingButtonComponentData.NotifyChangeBehaviour::class.java,
            FloatingButtonComponentData.NotifyChangeBehaviourExtras::class.java,
            // camera component
            CameraComponentData.TakePhotoEvent::class.java,
            CameraComponentData.RetakePhotoEvent::class.java,
            CameraComponentData.SavePhotoEvent::class.java,
            //dropdown commands
            DropdownComponentData.ChangeStateEvent::class.java,
            // drawable map component
            DrawableMapComponentData.DrawEnableStatus::class.java,
            DrawableMapComponentData.NextZoneEvent::class.java,
            DrawableMapComponentData.UndoZoneEvent::class.java,
            DrawableMapComponentData.UndoAllPolygonsEvent::class.java,
            // dropdown
            DropdownComponentData.ChangeStateEvent::class.java,
            // paragraph
            ParagraphComponentData.UpdateText::class.java
        )
    }

    /**
     * Example: a map with "event_type" set to a registered type string yields an instance of that
     * class, filled from the remaining map entries. A map with no "event_type" entry, or an
     * unknown type, yields null.
     */
    fun getComponentEvent(data: Map<String, Any>): ComponentEvent? {
        val componentEventJson: String = GsonParser.getInstance().toJson(data)
        // A non-string "event_type" value, such as a number, makes this cast throw
        // ClassCastException instead of returning null.
        val componentEventType = data["event_type"] as String?
        val componentEventClass = componentEventType?.let { eventType ->
            componentEventMapping[eventType]
        }
        // The whole map is deserialized, including the "event_type" entry itself, so the target
        // class's fields must match the map's keys under the parser's naming rules.
        return componentEventClass?.let { event ->
            GsonParser.getInstance().fromJson(componentEventJson, event)
        }
    }
}
