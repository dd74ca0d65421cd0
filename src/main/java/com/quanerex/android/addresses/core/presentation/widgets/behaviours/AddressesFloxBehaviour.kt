/*
 * Wraps a FloxBehaviour and supplies it with a Flox. The Flox comes from
 * AddressesFloxFlowHelper.currentFlox, or else from the saved bundle. onViewCreated calls the
 * inner behaviour's onCreate and then onPostCreate. It then gives the lifecycle to every
 * lifecycle-aware view in the container and restores each nested SavedStateView, reads the
 * first-view flag and the container brick id, and ends by calling onResume. Saving walks the same
 * view tree. When the view is the first one, closing removes the flow from the registry and
 * finishes the activity.
 */
package com.quanerex.android.addresses.core.presentation.widgets.behaviours

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.commons.AddressesBehaviourParcelCreator
import com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper
import com.quanerex.android.addresses.core.presentation.widgets.AddressesLifecycleAware
import com.quanerex.android.addresses.core.presentation.widgets.SavedStateView
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxBehaviour
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.view_builders.ReloadListener

class AddressesFloxBehaviour(
    private val lifecycle: Lifecycle,
    private val floxContainerPlaceholder: Int
) : Behaviour(), ReloadListener {
    /**
     * Stays null when neither source yields a Flox. onPause and onSaveInstanceState then do
     * nothing.
     */
    var flox: Flox? = null
        private set

    private val floxBehaviour = FloxBehaviour(floxContainerPlaceholder)

    /**
     * Read from the bundle and false when the key is absent. Only when it is true does closeFlox
     * remove the flow from the registry and finish the activity.
     */
    private var isFirstView = false

    /**
     * Empty when the bundle lacks the key, because of orEmpty. onResume passes this id to
     * setCurrentBrick.
     */
    private var containerBrickId = ""

    fun addressesAttach(activity: AppCompatActivity) {
        floxBehaviour.attach(activity)
    }

    fun addressesAttach(fragment: Fragment) {
        floxBehaviour.attach(fragment)
    }

    override fun onReload(reloadedBrick: FloxBrick<*>) {
        floxBehaviour.onReload(reloadedBrick)
    }

    fun onViewCreated(savedInstanceState: Bundle) {
        // The bundle stores the flox's key name under FLOX_ID, so the lookup takes two steps.
        val floxId = savedInstanceState.getString(FLOX_ID_KEY)
        flox = AddressesFloxFlowHelper.currentFlox
            ?: (savedInstanceState.getSerializable(floxId) as? Flox)

        // When no flox is found, the error is tracked and a short error snackbar is shown, with
        // FinishOnDismissCallback receiving the activity. All of this happens only when an
        // activity is present. The return skips the setup below either way.
        if (flox == null) {
            (activity)?.let {
                CrashTracker.trackException(
                    TrackableException("Could not load flox on FloxFragment", NullPointerException())
                )

                val snackbar = SnackbarView(
                    it,
                    it.findViewById(android.R.id.content),
                    AndesSnackbarType.ERROR,
                    it.getString(R.string.addresses_unexpected_error),
                    AndesSnackbarDuration.SHORT
                )
                snackbar.setCallback(FinishOnDismissCallback(it))
                snackbar.show()
            }
            return
        }

        // A lifecycle observer is added only when the registry holds a flow for this flox's id.
        flox?.id?.let { id ->
            FloxFlowRegistry.getFlow(id)?.let { flow -> lifecycle.addObserver(flow.generateLifecycleOwner()) }
        }

        // The flox's module goes to the behaviour, whose intent factory hands it to the screens
        // that the flox opens.
        savedInstanceState.putString(FLOX_MODULE_KEY, flox?.floxModule)
        floxBehaviour.onCreate(savedInstanceState)
        floxBehaviour.onPostCreate(savedInstanceState)

        // Both walks are skipped when the placeholder view is missing from the flox's activity or
        // is not a ViewGroup.
        findFloxContainer()?.bindLifecycleToViews()

        findFloxContainer()?.children?.forEachWidget { it.restoreInstanceState(savedInstanceState) }

        isFirstView = savedInstanceState.getBoolean(FLOX_FIRST_ACTIVITY_KEY)
        containerBrickId = savedInstanceState.getString(FLOX_CONTAINER_BRICK_KEY).orEmpty()

        // Applies containerBrickId at once, right after it has been read.
        onResume()
    }

    override fun onResume() {
        flox?.setCurrentBrick(containerBrickId)
    }

    /**
     * Only resolves the flox, in the same way as onViewCreated, with no error handling and no
     * other setup.
     */
    fun onCreateView(savedInstanceState: Bundle) {
        val floxId = savedInstanceState.getString(FLOX_ID_KEY)
        flox = AddressesFloxFlowHelper.currentFlox
            ?: (savedInstanceState.getSerializable(floxId) as? Flox)
    }

    override fun onPause() {
        if (flox == null) {
            return
        }

        floxBehaviour.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (flox == null) {
            return
        }

        floxBehaviour.onSaveInstanceState(outState)
        // Each nested SavedStateView writes into the same bundle, after the inner behaviour has
        // written its own state.
        findFloxContainer()?.children?.forEachWidget { it.saveInstanceState(outState) }
    }

    override fun onDestroy() {
        closeFlox()
        super.onDestroy()
    }

    /**
     * closeFlox runs first. The result comes from floxBehaviour.onBackPressed(), invoked inside
     * run on closeFlox's Unit result.
     */
    override fun onBackPressed(): Boolean =
        closeFlox()
            .run {
                floxBehaviour.onBackPressed()
            }

    private fun closeFlox() {
        if (isFirstView) {
            flox?.let { FloxFlowRegistry.removeFlow(it.id) }
            activity.let { it?.finish() }
        }
    }

    private fun findFloxContainer() =
        flox?.let { flox ->
            flox.activity?.findViewById<View>(floxContainerPlaceholder) as? ViewGroup
        }

    /**
     * Walks the tree depth-first and attaches the lifecycle to every AddressesLifecycleAware view
     * at any depth.
     */
    private fun View.bindLifecycleToViews() {
        if (this is AddressesLifecycleAware) {
            this.attachLifecycle(lifecycle)
        }
        if (this is ViewGroup) {
            children.forEach { child ->
                child.bindLifecycleToViews()
            }
        }
    }

    /**
     * A view that is both a SavedStateView and a ViewGroup gets the action first, and then its
     * children are visited. A null sequence does nothing.
     */
    private fun Sequence<View?>?.forEachWidget(action: (SavedStateView<*>) -> Unit) {
        this?.forEach { child ->
            if (child is SavedStateView<*>) {
                action(child)
            }
            if (child is ViewGroup) {
                child.children.forEachWidget(action)
            }
        }
    }

    companion object {
        /**
         * The Parcelable creator comes from AddressesBehaviourParcelCreator through an unchecked
         * cast.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<AddressesFloxBehaviour> = AddressesBehaviourParcelCreator(9) as Parcelable.Creator<AddressesFloxBehaviour>

        private const val FLOX_ID_KEY = "FLOX_ID"
        private const val FLOX_MODULE_KEY = "FLOX_MODULE"
        private const val FLOX_FIRST_ACTIVITY_KEY = "FLOX_FIRST_ACTIVITY"
        /**
         * The constant's value carries a trailing _KEY, unlike the other three keys. Bundles
         * written elsewhere must use this exact string.
         */
        private const val FLOX_CONTAINER_BRICK_KEY = "FLOX_CONTAINER_BRICK_KEY"
    }
}
