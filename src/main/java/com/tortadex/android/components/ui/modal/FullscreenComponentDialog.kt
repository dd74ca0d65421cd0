package com.tortadex.android.components.ui.modal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.components.event.ComponentEventManager
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.components.model.modal.ModalData
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.ComponentType2
import com.tortadex.android.components.ui.ValidationRegistry
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.delta_components.model.component.ConstraintPosition
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents
import de.greenrobot.event.g
import com.tortadex.driver.R

/**
 * Implementation of AbstractComponentDialog for fullscreen modal dialogs.
 *
 * This class provides fullscreen dialog content for the component system,
 * handling rendering of components within a modal container, collecting their
 * outputs, and validating user interactions within the modal.
 */
class FullscreenComponentDialog : AbstractComponentDialog() {

    /**
     * Container for modal view.
     */
    lateinit var layoutContainer: ConstraintViewContainer

    /**
     * Manager for modal components.
     */
    lateinit var componentManager: ComponentLayoutManager

    /**
     * componentManager is set in onViewCreated, so this throws if called before the view exists.
     */
    override fun handleActionEvent(componentsInput: ActionEventsForComponents) {
        componentManager.postEvent(componentsInput.eventId,componentsInput.extra)
    }

    var outputMap: Map<String, ComponentType2>? = null

    var callback: ((Any?) -> Unit)? = null

    var eventManager: ComponentEventManager? = null

    var viewFactory: ValidationRegistry? = null

    var eventBus: g? = null

    /**
     * Modal data containing components and configuration.
     */
    var modalData: ModalData? = null

    /**
     * Computed on first read and then cached, so later changes to modalData do not change the
     * result. Blocking wins over crossToTheRight. A null modalData gives TOP_RIGHT.
     */
    private val closePositionLazy = lazy {
        when {
            modalData?.isBlocking == true ->
                ClosePosition.NONE
            modalData?.crossToTheRight == true ->
                ClosePosition.TOP_CONTENT_RIGHT
            else ->
                ClosePosition.TOP_RIGHT
        }
    }

    /**
     * A null modalData counts as non-blocking. Blocking both hides the close button and disables
     * cancel.
     */
    private val blockingLazy = lazy {
        modalData?.isBlocking == true
    }

    /**
     * A null modalData counts as not fullscreen, which gives the card layout with scroll wrapping.
     */
    private val fullScreenLazy = lazy {
        modalData?.fullScreen == true
    }

    /**
     * Overrides to use the modal-specific layout.
     */
    override fun getContentView(): Int {
        return R.layout.components_fullscreen_modal
    }

    /**
     * Overrides to provide the collected outputs from all modal components.
     */
    override fun getOutputs(): Map<*, *> {
        return componentManager.collectOutputs()
    }

    override fun isCloseButtonHidden(): Boolean = blockingLazy.value


    override fun getClosePosition(): ClosePosition = closePositionLazy.value

    override fun isFullScreen(): Boolean = fullScreenLazy.value

    override fun validateInputs(components: List<*>?): Boolean? {
        return componentManager.validateComponents(components as List<String>)
    }

    /**
     * Creates the dialog view with requirements check.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //requirements to be put in content view.
        if (modalData == null ||
            outputMap == null ||
            callback == null ||
            eventManager == null ||
            viewFactory == null ||
            eventBus == null
        ) {
            // All six fields are plain properties, so they are null after the system recreates the
            // fragment. The dialog then closes at once, and returning no view means onViewCreated
            // never runs.
            dismiss()
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Overrides to set the modal container as the parent for the modal components.
     * Initializes the component manager and renders all modal components.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewGroup = view.findViewById<ConstraintLayout>(R.id.components_fullscreen_modal_container)
        if(isFullScreen()) {
            viewGroup.setBackgroundColor(Color.WHITE)
        } else {
            viewGroup.setBackgroundResource(R.drawable.components_radius_layout)
        }

        // Create container for the modal and initialize the component manager with it
        layoutContainer = ConstraintViewContainer(viewGroup)
        // The non-null assertions rely on the check in onCreateView.
        componentManager = ComponentLayoutManager(
            outputMap!!,
            eventBus!!,
            eventManager!!,
            viewFactory!!,
            layoutContainer
        )

        // Render all components in the modal
        context?.let { context ->
            val modal = modalData!!
            // Keys in componentsOrder set the render order. Keys with no matching component are
            // skipped, and components without a position default to CENTER.
            val components = modal.componentsOrder.mapNotNull { key ->
                modal.components[key]?.let { component ->
                    val position = component.position ?: ConstraintPosition.CENTER.name
                    Component.withPosition(component,position)
                }
            }
            // Nothing is rendered if the fragment has no context.
            componentManager.renderComponents(components,context,callback!!,lifecycle,this)
        }
        // A blocking modal cannot be cancelled by back or an outside touch.
        setCancelable(!modalData!!.isBlocking)
    }
    override fun getCloseClickListener(): View.OnClickListener? = FullscreenCloseClickListener(this)
}
