/*
 * Base fragment for the account screens. It supplies the storages, modal resolver and layout
 * manager that the GolfFragment parent declares, and it handles back navigation. The storages and
 * the resolver are created lazily from the shared MyAccountModule.dependencies, and whichever
 * getter runs first creates those dependencies if they are still null. Subclasses assign ui
 * themselves, so it stays null until they do. Back presses go through onBackPressed, which
 * publishes a checkpoint event, pops the navigation stack, or finishes the activity when nothing
 * is left to pop.
 */
package com.tortadex.android.myaccount.mvvm

import android.content.Intent
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.camera.core.processing.i
import com.tortadex.android.charlie_toolkit.model.ErrorContext
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.components.event.command.DispatcherEventCommand
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.GolfFragment
import com.tortadex.android.myaccount.MyAccountDependencies
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.delta_components.model.event.step.DispatcherEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.myaccount.model.event.StopRealTimeTracking
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry

abstract class MyAccountFragment<T : GolfScreenModel> : GolfFragment<T>() {

    var ui: ComponentLayoutManager? = null
    /**
     * Created on first use. If no dependencies exist yet, they are built from application and
     * stored on MyAccountModule, so every later getter reuses the same instance.
     */
    private val sessionKvsManager by lazy {
        if (MyAccountModule.dependencies == null) {
            MyAccountModule.dependencies = MyAccountDependencies(application)
        }
        MyAccountModule.dependencies!!.sessionStorage
    }
    private val installationKvsManager by lazy {
        if (MyAccountModule.dependencies == null) {
            MyAccountModule.dependencies = MyAccountDependencies(application)
        }
        MyAccountModule.dependencies!!.installationStorage
    }
    /**
     * Unlike the two storages, this uses the activity's application, so the fragment must be
     * attached or requireActivity throws. The resolver combines the shared storages and uiManager
     * with module-provided headers, event bus and component event manager.
     */
    private val modalResolver by lazy {
        val activityApplication = requireActivity().application
        if (MyAccountModule.dependencies == null) {
            MyAccountModule.dependencies = MyAccountDependencies(activityApplication)
        }
        val dependencies = MyAccountModule.dependencies!!
        ModalOutputResolver(
            dependencies.sessionStorage,
            dependencies.installationStorage,
            MyAccountModule.INSTANCE.getProfileHeaders(dependencies.application),
            MyAccountModule.INSTANCE.getEventBus(dependencies.application),
            MyAccountModule.INSTANCE.getComponentEventManager(dependencies.application),
            dependencies.uiManager
        )
    }
    final override fun close() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    final override fun getCacheStorage(): KeyValueStorage = sessionKvsManager
    final override fun getSessionStorage(): KeyValueStorage = installationKvsManager
    final override fun getModalManager(): ModalOutputResolver = modalResolver
    final override fun getUiComponent(): ComponentLayoutManager? = ui

    /**
     * Only StopRealTimeTracking is handled here: it becomes an RTT_EVENTS dispatcher event, and
     * extras are cast to a string-keyed map. Other events do nothing at this level, and subclasses
     * call super before adding their own handling.
     */
    override fun sendStepEvent(event: StepEvent, extras: Map<Any?, Any?>?) {
        if (event is StopRealTimeTracking) {
            DispatcherEventCommand.INSTANCE.execute(
                DispatcherEvent(
                    "RTT_EVENTS",
                    i.y("EVENT_TYPE_KEY", "STOP_REAL_TIME_TRACKING")
                ),
                extras as Map<String, *>?
            )
        }
    }

    final override fun handleIntent(intent: Intent) = Unit
    final override fun resolveMessage(type: Int?, message: String?): ErrorContext = ErrorContext("MYA", null, type, message)
    /**
     * Refreshing the view empties whatever getCacheStorage returns.
     */
    final override fun updateView() { getCacheStorage().clear() }

    fun onBackPressed() {
        // Because of the !!, a fragment without arguments throws here; a missing is_checkpoint key
        // counts as false. A checkpoint screen does not navigate itself but publishes
        // on_back_last_fragment_module to echo_modules_for_events.
        if (arguments?.getBoolean("is_checkpoint", false)!!) {
            DispatcherRegistry.helper.publish(
                "echo_modules_for_events",
                bundleOf("action" to "on_back_last_fragment_module")
            )
        } else if (!NavHostFragment.findNavController(this).popBackStack()) {
            // popBackStack returned false, so there was no entry to go back to and the whole
            // activity closes.
            requireActivity().finish()
        }
    }

    final override fun onResume() {
        super.onResume()
        // A callback is added on every resume with this fragment as lifecycle owner, and the
        // isResumed check keeps it from acting while the fragment is not resumed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isResumed) {
                onBackPressed()
            }
        }
    }

    /**
     * Returns the data argument only when it is a Map; otherwise, or without arguments, it returns
     * null. Entry types are not checked, so the values are taken to be strings.
     */
    fun getData(): Map<String, String>? =
        arguments?.getSerializable("data").takeIf {
            it is Map<*, *>
        } as? Map<String, String>
}
