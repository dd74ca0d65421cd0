/*
 * Base fragment that runs the init flow in a navigation host: it creates InitFlowViewModel lazily,
 * hands it and the "data" argument to addObservers once the view exists, and turns each
 * ActionShowStep into navigation to the matching destination. Back presses either post a module
 * event for checkpoints or pop the back stack.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.driver.R
import kotlin.LazyThreadSafetyMode

abstract class InitFlowFragment : Fragment(), InitFlowView {

    /**
     * NONE skips locking, so the first read must come from the main thread; the ViewModel is built
     * from the activity's application and scoped to this fragment.
     */
    val viewModelLazy: Lazy<InitFlowViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        InitFlowFragmentSpecialLazyViewModel1({ createViewModel(requireActivity().application) }, this)
    )

    override fun getContainer(): ViewGroup {
        return requireView().findViewById(R.id.flux_cliente_container)
    }

    override fun navigateToStep(action: ActionShowStep) {
        val step = getConfiguration().platformInfo.findDestination(action.target)
        // Null without arguments; passed on unchanged so the next destination sees the same flag.
        val isCheckpoint = arguments?.getBoolean("is_checkpoint")

        // A module whose configuration is not the fragment kind has no destination, and no
        // navigation happens.
        if (step != null) {
            val current = NavHostFragment.findNavController(this).currentDestination
            NavHostFragment.findNavController(this).navigate(
                step.navId,
                bundleOf(
                    "EXTRA_STEP_ID" to action.stepId,
                    "is_checkpoint" to isCheckpoint
                ),
                navOptions {
                    // The inclusive pop replaces the current destination, so back does not return
                    // to this step.
                    if (current != null) {
                        popUpTo(current.id) { inclusive = true }
                    }
                })
        }
    }

    override fun retryOnNetworkError(): () -> Unit = {
        viewModelLazy.value.loadFlow(getFlowData())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to this fragment's view lifecycle and only fires while it is
        // at least STARTED.
        requireActivity().onBackPressedDispatcher.addCallback(owner = viewLifecycleOwner) {
            // A checkpoint does not navigate; it posts on the echo_modules_for_events channel and
            // leaves back handling to its listeners.
            if (arguments?.getBoolean("is_checkpoint") == true) {
                DataDispatcher.post(
                    "echo_modules_for_events",
                    bundleOf("action" to "on_back_last_fragment_module")
                )
            } else {
                // popBackStack returns false when nothing can be popped, and then the activity
                // closes.
                if (!NavHostFragment.findNavController(this@InitFlowFragment).popBackStack()) {
                    requireActivity().finish()
                }
            }
        }
        // This first read creates the ViewModel, after the back callback is registered.
        addObservers(viewModelLazy.value, getFlowData())
    }

    override fun handleError(error: ScreenState) {
        super.handleError(error)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    fun getFlowData(): Map<String, String>? {
        // A missing "data" argument, or one that is not a Map, gives null.
        return arguments?.getSerializable("data") as? Map<String, String>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.flux_client_init_flow_activity, container, false)
    }
}
