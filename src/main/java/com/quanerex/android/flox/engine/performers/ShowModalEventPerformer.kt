/*
 * Opens a modal whose content is a brick the Flox instance already holds, named by the event's
 * ShowModalEventData. A brick of type andes_modal is handed to AndesModalFactory. For any other
 * brick, a feature flag chooses between two paths. One builds the brick's view and shows it in an
 * Andes full-screen or card fragment. The other shows a FloxFullScreenModal or a FloxModal, which
 * receives the flox id, content id and title as arguments. showFull places its fragment in a
 * layout from AndesModalContainer, so perform must set that helper first.
 */
package com.quanerex.android.flox.engine.performers

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quanerex.android.andesui.modal.card.configfactory.AndesModalCardCustomViewConfig
import com.quanerex.android.andesui.modal.card.dialogfragment.AndesModalCardCustomViewFragment
import com.quanerex.android.andesui.modal.full.factory.AndesModalFullFragmentArguments
import com.quanerex.android.andesui.modal.full.fragment.AndesModalFullCustomViewFragment
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.flox.andes_components.andes_modal.AndesModalBrickData
import com.quanerex.android.flox.andes_components.andes_modal.factories.AndesModalFactory
import com.quanerex.android.flox.andes_components.andes_modal.factories.AndesModalType
import com.quanerex.android.flox.andes_components.andes_modal.utils.AndesModalContainer
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxFullScreenModal
import com.quanerex.android.flox.engine.FloxModal
import com.quanerex.android.flox.engine.event_data_models.IntWrapper
import com.quanerex.android.flox.engine.event_data_models.ShowModalEventData
import com.quanerex.android.flox.engine.event_data_models.ValueWrapper
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.ModalData
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import java.util.Locale

/**
 * Passed as the default argument of the feature-flag lookup in perform.
 */
private const val ANDES_MODAL_FLAG_DEFAULT = true

/**
 * Performer class that allow the current plugin to show a modal.
 */
class ShowModalEventPerformer : Performer {
    /**
     * Recreated on every perform call and bound to that call's Flox.
     */
    lateinit var andesModalFactory: AndesModalFactory
    /**
     * Replaced in perform whenever the Flox has an activity; showFull is reached only after
     * perform has checked that an activity exists.
     */
    private var activityModalHelper: AndesModalContainer? = null
    private val andesModalFlagName = "flox_andes_modal_enabled"
    private val andesModalFlagDefault = ANDES_MODAL_FLAG_DEFAULT
    // Which modal each event type opens: 0 the full-screen modal, 1 the card modal.
    private val fragmentRegistry: Map<String, ValueWrapper> = mapOf("full" to IntWrapper(0), "card" to IntWrapper(1))

    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        andesModalFactory = AndesModalFactory(flox)
        // A missing activity is reported to CrashTracker with the Flox identifiers, but execution
        // goes on until the safeActivity check below returns.
        flox.safeActivity?.let {
            activityModalHelper = AndesModalContainer(it)
        } ?: CrashTracker.notifyWithExtras(
            mapOf(
                "flox_id " to flox.id,
                "flox_module " to flox.floxModule,
                "flox_error_team" to flox.errorTeam,
                "flox_crash_context" to flox.crashContext
            ),
            TrackableException("Activity is null when trying to show modal by show modal event performer.")
        )

        // A null payload, an unknown brick id or a missing activity ends the call without
        // completing the callback; a payload of another type makes this cast throw.
        val data = event.data as ShowModalEventData? ?: return
        val contentId = data.brickId
        val floxBrick = flox.getBrick(contentId) ?: return
        val fragmentActivity = flox.safeActivity ?: return

        if (fragmentActivity.supportFragmentManager.isDestroyed) {
            // Nothing can be shown once the fragment manager is destroyed.
            return
        }

        // andes_modal bricks skip the feature flag, and their data is cast to AndesModalBrickData
        // for the factory.
        if (floxBrick.type == "andes_modal") {
            andesModalFactory.bindModalBrick(floxBrick.data as AndesModalBrickData)
        } else {
            val andesModalFlagName = this.andesModalFlagName
            val andesModalFlagDefault = this.andesModalFlagDefault
            val isAndesModalEnabled =
                FeatureFlags.instance.isFlagEnabledInContext(flox.safeActivity as Context, andesModalFlagName, andesModalFlagDefault)
            // The evaluated flag value is reported each time a brick other than andes_modal is
            // shown.
            FeatureFlags.trackFlag(andesModalFlagName, isAndesModalEnabled)
            if (isAndesModalEnabled) {
                val view: View? = flox.buildBrick(floxBrick.type)
                if (view != null) {
                    flox.bindBrick(view, floxBrick)
                }
                // When no view is built for the brick type, nothing is shown, yet the callback
                // below still completes.
                if (view != null) {
                    // A null type defaults to card; for example, type "full" parses to FULL and
                    // goes to showFull.
                    val parsedModalType: AndesModalType = AndesModalType.Companion.parse(data.type ?: "card")
                    val fragmentManager = fragmentActivity.supportFragmentManager
                    when (parsedModalType) {
                        AndesModalType.FULL -> showFull(view, data, fragmentManager)
                        AndesModalType.CARD -> show(view, data, fragmentManager, contentId)
                    }
                }
            } else {
                val modalType = if (data.type != null) data.type else "card"
                val floxId = flox.id
                // The title comes from ModalData when the brick has type modal and non-null data,
                // and from the event otherwise; a null title becomes an empty string.
                val modalData = if ("modal" == floxBrick.type && floxBrick.data != null) {
                    (floxBrick.data as ModalData).title ?: ""
                } else {
                    (event.data as ShowModalEventData?)?.title ?: ""
                }
                // The key is lowercased with the default locale, so "FULL" maps to IntWrapper(0)
                // and the full-screen modal, while an absent key such as "sheet" falls back to
                // IntWrapper(1), the card modal.
                val action: ValueWrapper =
                    if (fragmentRegistry.containsKey(modalType.lowercase(Locale.getDefault()))) fragmentRegistry[modalType.lowercase(Locale.getDefault())] as ValueWrapper else IntWrapper(1)
                val modal: DialogFragment = if ((action as IntWrapper).value == 0) {
                    FloxFullScreenModal().apply {
                        this.arguments = Bundle().apply {
                            putString("FLOX_ID", floxId)
                            putString("MODAL_CONTENT_ID_KEY", contentId)
                            putString("MODAL_TITLE_KEY", modalData)
                        }
                        // The full-screen modal gets the title through its title property as well
                        // as through its arguments.
                        title = modalData
                    }
                } else {
                    FloxModal().apply {
                        this.arguments = Bundle().apply {
                            putString("MODAL_CONTENT_ID_KEY", contentId)
                            putString("FLOX_ID", floxId)
                            putString("MODAL_TITLE_KEY", modalData)
                        }
                    }
                }
                // The content id also serves as the fragment tag.
                modal.show(fragmentActivity.supportFragmentManager, contentId)
            }
        }

        callback?.onComplete()
    }

    /**
     * This method displays a FULL modal.
     * @param view - a View.
     * @param data - the event data holding the title.
     * @param fragmentManager - a FragmentManager.
     */

    private fun showFull(
        view: View,
        data: ShowModalEventData,
        fragmentManager: FragmentManager
    ) {
        AndesModalFullCustomViewFragment().apply {
            // The brick's view and the event title are passed in as the fragment's content.
            fragmentArguments = AndesModalFullFragmentArguments(true, true, data.title, null, null, null, null, view, null, null)
        }
            .also { modal ->
                val layout = activityModalHelper?.getOrCreateLayout()
                // Putting the fragment on the back stack lets Back remove it;
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state.
                fragmentManager.beginTransaction().apply {
                    addToBackStack(null)
                    // The container id comes from the layout the helper finds or creates, and the
                    // fragment is added with an empty tag.
                    add(layout!!.id, modal, "")
                }.commitAllowingStateLoss()
            }
    }

    /**
     * This method displays a CARD modal.
     * @param view - a View.
     * @param data - the event data holding the title.
     * @param fragmentManager - a FragmentManager.
     * @param contentId - the tag of the shown modal.
     */

    private fun show(
        view: View,
        data: ShowModalEventData,
        fragmentManager: FragmentManager,
        contentId: String
    ) {
        AndesModalCardCustomViewFragment.newInstance(
            AndesModalCardCustomViewConfig(true, true, null, null, null, view, null, data.title, null)
        ).also {
            // Shown as a dialog tagged with contentId, the same tag the FloxModal path uses.
            it.show(fragmentManager, contentId)
        }
    }
}
