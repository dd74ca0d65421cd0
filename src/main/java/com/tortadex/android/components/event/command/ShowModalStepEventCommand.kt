/*
 * Turns a ShowModalEvent into ModalData and shows it as a dialog fragment, forwarding the dialog's
 * triggers to onEventPosted. It returns early if a modal with the same id is both listed in the
 * resolver's modalTags and still found in the fragment manager. It also returns early if the
 * one-time-per-session or one-time-per-installation storage already holds the id. Otherwise it
 * picks the dialog class, pushes the id onto modalTags and shows the dialog with the id as its
 * fragment tag.
 */
package com.tortadex.android.components.event.command

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.components.model.modal.ModalData
import com.tortadex.android.components.ui.ComponentType2
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.modal.FullscreenComponentDialog
import com.tortadex.android.components.ui.modal.ModalDialog
import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.delta_components.model.event.step.ShowModalEvent
import com.tortadex.delta_components.model.event.step.StepEvent

class ShowModalStepEventCommand(
    private val onEventPosted: (uiComponentId: String, actionId: String, outputMap: Map<String, Any?>?) -> Unit,
    private val modalManager: ModalOutputResolver,
    private val fragmentManager: FragmentManager,
) : StepEventCommand {
    /**
     * Triggers from either dialog class arrive here and are passed on with their component id,
     * event id and extras unchanged.
     */
    private fun modalObserveEvents(trigger: EventTrigger2) {
        onEventPosted(trigger.componentId, trigger.eventId, trigger.extras)
    }

    override fun execute(event: StepEvent, extras: Map<String, Any?>?) {
        // Any other StepEvent subtype throws ClassCastException here, so callers must route only
        // ShowModalEvent to this command.
        event as ShowModalEvent
        val modalData = with(modalManager) {
            // The visualization type is turned into text with toString, and the when below
            // compares that text with ONE_TIME_SESSION and ONE_TIME_INSTALLATION, so gating only
            // applies if toString gives exactly those values.
            ModalData(
                id = event.modalData.id,
                componentsOrder = event.modalData.componentsOrder,
                components = event.modalData.components.mapValues { mapEntry ->
                    Component(
                        mapEntry.value.id,
                        mapEntry.value.uiType,
                        mapEntry.value.position,
                        mapEntry.value.data
                    )
                },
                visualizationType = event.modalData.visualizationType.toString(),
                isBlocking = event.modalData.isBlocking,
                fullScreen = event.modalData.fullScreen,
                crossToTheRight = event.modalData.crossToTheRight
            )
        }

        // The same modal is already stacked and still attached to the fragment manager
        if (modalManager.modalTags.contains(modalData.id) && fragmentManager.findFragmentByTag(modalData.id) != null) {
            // Both checks must hold: an id that is still in modalTags but whose fragment is gone
            // does not block the modal from showing again.
            return
        }

        modalManager.run {
            when (modalData.visualizationType) {
                "ONE_TIME_SESSION" -> {
                    // The id is stored before the dialog is built, so a second event with the same
                    // id in the same session returns here.
                    if (sessionKvsManager.contains(modalData.id)) return
                    sessionKvsManager.putValue(modalData.id, true)
                }

                "ONE_TIME_INSTALLATION" -> {
                    if (installationKvsManager.contains(modalData.id)) return
                    installationKvsManager.putValue(modalData.id, true)
                }

                else -> {}
            }
        }

        // Either flag set to true selects the fullscreen dialog. For example, fullScreen null with
        // crossToTheRight true still gives FullscreenComponentDialog, and only null or false on
        // both gives ModalDialog.
        val dt = if (modalData.fullScreen == true || modalData.crossToTheRight == true) {
            FullscreenComponentDialog().apply {
                // The cast is unchecked, so a map value of the wrong type fails only when the
                // dialog reads it, not here.
                @Suppress("UNCHECKED_CAST")
                outputMap = modalManager.componentMapping as Map<String, ComponentType2>
                callback = { modalObserveEvents(it as EventTrigger2) }
                eventManager = modalManager.eventManager
                viewFactory = modalManager.validatorsManager
                eventBus = modalManager.componentFactory
                this.modalData = modalData
                // The data is also put in the fragment arguments under DIALOG_CONTENT_DATA, which
                // the fragment framework keeps when it recreates the dialog.
                arguments = Bundle().apply { putParcelable("DIALOG_CONTENT_DATA", modalData) }
            }
        } else {
            ModalDialog().apply {
                inputs = modalManager.componentMapping
                eventObserver = { trigger: Any? -> modalObserveEvents(trigger as EventTrigger2) }
                eventManager = modalManager.eventManager
                componentFactory = modalManager.validatorsManager
                eventBus = modalManager.componentFactory
                arguments = Bundle().apply { putParcelable("DIALOG_CONTENT_DATA", modalData) }
            }
        }

        // modalTags is only pushed in this class and never popped, and the check at the top relies
        // on its contents.
        modalManager.modalTags.push(modalData.id)

        // The modal id doubles as the fragment tag, which is what the findFragmentByTag check at
        // the top looks up.
        dt.show(
            fragmentManager,
            modalData.id
        )

    }
}
