/*
 * Shows a walkthrough of coach marks that highlight UI components for a CoachMarkEvent. Marks
 * limited to one showing are first checked and recorded in session or installation key-value
 * storage. Each step is then resolved to a view: menu items from the toolbar by tag, and others
 * from the container by tag or through a list component's row. The walkthrough is built in the
 * container, and when it completes, the event's onCompleteEvent is posted with the coach mark id
 * and the original action data. The activity and the container are held weakly, so if either has
 * been collected the walkthrough is not built.
 */
package com.tortadex.android.components.event.command

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.quanerex.android.andesui.coachmark.view.CoachmarkViewBuilder
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.delta_components.model.event.step.CoachMarkEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.driver.R
import com.quanerex.android.andesui.coachmark.model.AndesScrollessWalkthroughCoachmark
import com.quanerex.android.andesui.coachmark.model.AndesWalkthroughCoachmarkStep
import com.quanerex.android.andesui.coachmark.model.AndesWalkthroughCoachmarkStyle
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessWalkthroughCoachmarkView
import java.lang.ref.WeakReference

class CoachMarkEventCommand(
    activity: Activity?,
    containerView: ViewGroup?,
    private val sessionKvsManager: KeyValueStorage?,
    private val installationKvsManager: KeyValueStorage?,
    private val onEventPosted: (String, String, Map<String, Any?>?) -> Unit
) : StepEventCommand {

    /**
     * Weak references keep this command from holding the activity and the container alive.
     */
    private val weakActivity = WeakReference(activity)

    private val weakContainer = WeakReference(containerView)

    override fun execute(event: StepEvent, actionEventData: Map<String, Any?>?) {
        val coachMarkEvent = event as CoachMarkEvent
        // The id is stored before anything is built, so the mark counts as shown even if no step
        // view resolves. When the matching storage is null, the mark is shown on every execute.
        when (coachMarkEvent.visualizationType) {
            CoachMarkEvent.VisualizationType.ONE_TIME_SESSION -> {
                sessionKvsManager?.let { manager ->
                    if (manager.contains(coachMarkEvent.id)) return
                    manager.putValue(coachMarkEvent.id, true)
                }
            }
            CoachMarkEvent.VisualizationType.ONE_TIME_INSTALLATION -> {
                installationKvsManager?.let { manager ->
                    if (manager.contains(coachMarkEvent.id)) return
                    manager.putValue(coachMarkEvent.id, true)
                }
            }
            else -> {
                //nothing
            }
        }

        val steps: MutableList<AndesWalkthroughCoachmarkStep> = mutableListOf()
        // Looked up once for all MENU_ITEM steps. It is null when the activity is gone or has no
        // such toolbar.
        val toolbar: View? = weakActivity.get()?.findViewById<Toolbar>(R.id.flux_components_toolbar)
        coachMarkEvent.steps.forEach { step ->
            val view = when (step.style) {
                CoachMarkEvent.CoachStyle.MENU_ITEM -> {
                    toolbar?.findViewWithTag<View>(step.componentId)
                }

                else -> {
                    getView(step)
                }
            }
            // A step whose view cannot be found is dropped. The steps that remain keep the event's
            // order.
            view?.let {
                val andesWalkthroughCoachmarkStep = AndesWalkthroughCoachmarkStep(
                    step.title,
                    step.description,
                    step.nextText,
                    it,
                    getStyle(step.style)
                )
                steps.add(andesWalkthroughCoachmarkStep)
            }
        }
        weakActivity.get()?.let { activity ->
            weakContainer.get()?.let { container ->
                val coachMarkWalkthroughAndes = AndesScrollessWalkthroughCoachmark(
                    steps,
                    container
                ) {
                    // The completion callback posts something only when the event defines an
                    // onCompleteEvent.
                    coachMarkEvent.onCompleteEvent?.let { completeEvent ->
                        // post on complete event
                        onEventPosted.invoke(
                            coachMarkEvent.id, completeEvent, actionEventData
                        )
                    }
                }
                // The created view is not kept by this command.
                ScrollessWalkthroughCoachmarkView(CoachmarkViewBuilder(activity, coachMarkWalkthroughAndes))
            }
        }
    }

    // Steps that belong to a list component are resolved through the row view of that list.
    private fun getView(step: CoachMarkEvent.Step): View? {
        // Without a live container, no step can be resolved.
        val componentView = weakContainer.get() ?: return null
        // When listId is set, a missing list or row returns null from getView itself, so the
        // search never falls back to the container-wide tag lookup.
        return step.listId?.let { listId ->
            componentView.findViewWithTag<ListComponentLayout>(listId)
                ?.getRowView(step.componentId)
                ?.let { setTargetView(it, step) } ?: run {
                return null
            }
        } ?: setTargetView(componentView.findViewWithTag(step.componentId), step)
    }

    /**
     * Narrows a component view to an inner target. A resource id name from
     * internalReferenceFromComponentId is tried first, and internalReferenceTag is used only when
     * that name is null. In every other case the component view itself is returned.
     */
    private fun setTargetView(view: View?, step: CoachMarkEvent.Step): View? {
        val componentViewTag = step.internalReferenceTag
        val intendedViewFromComponentId = step.internalReferenceFromComponentId
        var targetView: View? = null
        if (intendedViewFromComponentId != null) {
            // getIdentifier returns 0 for an unknown name. Example: a name with no matching
            // resource gives 0, so the check below fails and targetView becomes the component
            // view.
            val id = view?.resources?.getIdentifier(
                intendedViewFromComponentId,
                "id", view.context.packageName
            ) ?: -1
            // When a reference name is given, this result is non-null whenever view is non-null,
            // so the tag branch below is never reached.
            targetView = (if (id > 0) view?.findViewById<View>(id) else null) ?: view
        }
        return if (targetView != null) {
            targetView
        } else if (componentViewTag != null) {
            view?.findViewWithTag<View>(componentViewTag) ?: view
        } else view
    }

    /**
     * A one-to-one mapping. Because the when is an exhaustive expression over the enum, a new
     * CoachStyle constant will not compile until a case is added here.
     */
    private fun getStyle(style: CoachMarkEvent.CoachStyle): AndesWalkthroughCoachmarkStyle {
        return when (style) {
            CoachMarkEvent.CoachStyle.CIRCLE -> AndesWalkthroughCoachmarkStyle.CIRCLE
            CoachMarkEvent.CoachStyle.RECTANGLE -> AndesWalkthroughCoachmarkStyle.RECTANGLE
            CoachMarkEvent.CoachStyle.HAMBURGER -> AndesWalkthroughCoachmarkStyle.HAMBURGER
            CoachMarkEvent.CoachStyle.MENU_ITEM -> AndesWalkthroughCoachmarkStyle.MENU_ITEM
        }
    }
}
