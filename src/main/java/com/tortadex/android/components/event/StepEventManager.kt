/*
 * Resolves step events from maps in the same way as component events, by annotation-declared type
 * string and a Gson round trip. The registered classes come from the StepEventRepository first and
 * then from the constructor list. Running events, adding custom commands, loading default commands
 * and clearing are all handed straight to that repository. The mapping is filled only once, in
 * init, so the repository must already return its event classes when this manager is constructed.
 */
package com.tortadex.android.components.event

import com.tortadex.android.components.event.command.StepEventCommand
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.GsonParser

class StepEventManager(
    private val supportedEvents: List<Class<out StepEvent>> = emptyList(),
    private val eventRepository: StepEventRepository
) {
    private val stepEventMapping: LinkedHashMap<String, Class<out StepEvent>> =
        linkedMapOf()

    init {
        //Need to be called after initialize
        loadStepEventMapping()
    }

    private fun loadStepEventMapping() {
        val events = mutableListOf<Class<out StepEvent>>()
        // Repository classes go in first, so a constructor-supplied class with the same event type
        // overrides the repository's class.
        events.addAll(eventRepository.getStepEvents())
        events.addAll(supportedEvents)
        events.forEach { event ->
            val stepEventType = event.getAnnotation(StepEventType::class.java)
            if (stepEventType != null)
                stepEventMapping[stepEventType.eventType] = event
        }
    }

    /**
     * Passes the action's event list and its extra data to the repository, together with the
     * callback for custom events.
     */
    fun executeEvents(
        executeCustomEvents: (List<StepEvent>, Map<String, Any>?) -> Unit,
        actionEventsForStep: ActionEventsForStep
    ){
        eventRepository.executeEvents(executeCustomEvents,
            actionEventsForStep.events,actionEventsForStep.extra)
    }

    /**
     * Returns null when "event_type" is missing or not registered. A non-string value for it
     * throws on the cast.
     */
    fun getStepEvent(data: Map<String, Any>): StepEvent? {
        val stepEventJson: String = GsonParser.getInstance().toJson(data)
        val stepEventType = data["event_type"] as String?
        val stepEventClass = stepEventType?.let { eventType ->
            stepEventMapping[eventType]
        }
        return stepEventClass?.let { eventCLass ->
            GsonParser.getInstance().fromJson(stepEventJson, eventCLass)
        }
    }

    fun addCustomStepEventCommands(customEvents: Map<Class<out StepEvent>, StepEventCommand>){
        eventRepository.addCustomEvent(customEvents)
    }

    fun clear(){
        eventRepository.clear()
    }

    fun configureDefaultStepEventCommands(stepEventCommands: List<StepEventCommand>){
        eventRepository.loadDefaultEvents(stepEventCommands)
    }
}
