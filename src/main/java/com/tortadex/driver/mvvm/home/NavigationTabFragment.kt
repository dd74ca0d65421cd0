/*
 * Hosts one tab's nested navigation. newInstance stores a deeplink and a checkpoint flag in the
 * arguments, and once the view is inflated, onViewCreated passes that deeplink to ModuleHub with
 * the link's query parameters and the flag, using the NavHostFragment expected in
 * logistics_fragment_container. navigateToUriArgument is also called later to move the tab to
 * another deeplink, and it needs the view to exist because it looks up that child.
 */
package com.tortadex.driver.mvvm.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import com.tortadex.driver.ModuleHub
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class NavigationTabFragment : Fragment() {

    /**
     * A null uri gives an empty map, and ?id=7&mode=x gives {id=7, mode=x}. Any exception is
     * reported to CrashTracker with the ARG_URI argument, and the entries copied before it are
     * still returned.
     */
    private fun getUriData(uri: Uri?): HashMap<String, String> {
        val bundle = mutableMapOf<String, String>()

        try {
            uri?.queryParameterNames?.forEach {
                bundle[it] = uri.getQueryParameter(it)!!
            }
        } catch (exception: Exception) {
            val trackableException =
                TrackableException("Could not get extra data of the intent", exception)
            CrashTracker.notifyWithMetadata(
                "open_flow_with_deeplink",
                requireArguments().getParcelable<Uri>(ARG_URI).toString(),
                trackableException
            )
        }

        // Declared as HashMap so the result is Serializable and can go into the Bundle through
        // putSerializable.
        return HashMap(bundle)
    }

    /**
     * Replaces the extras a Fragment supplies by default, such as its arguments bundle, so view
     * models created here do not receive them.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras =
        CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.melidriver_navigation_fragment,
            container,
            false
        )
    }

    fun navigateToUriArgument(uri: Uri, isCheckpoint: Boolean) {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
        val navController = navHostFragment.navController

        // The module receives the query parameters under ARG_DATA and the checkpoint flag under
        // IS_CHECKPOINT.
        val data = Bundle()
        data.putSerializable(ARG_DATA, getUriData(uri))
        data.putBoolean(IS_CHECKPOINT, isCheckpoint)

        ModuleHub.navigateToModule(uri, data, navController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uri: Uri? = requireArguments().getParcelable(ARG_URI)
        val isCheckpoint = requireArguments().getBoolean(IS_CHECKPOINT, false)

        // Runs on every view creation, so a recreated view goes back to the argument uri, not to a
        // link given later through navigateToUriArgument.
        if (uri != null) {
            navigateToUriArgument(uri, isCheckpoint)
        }
    }

    companion object {

        const val ARG_URI = "uri_data"
        const val IS_CHECKPOINT = "is_checkpoint"
        private const val ARG_DATA = "data"

        /**
         * Arguments are kept by the FragmentManager across recreation, so the link and flag are
         * still there when onViewCreated reads them.
         */
        fun newInstance(deeplink: Uri, isCheckpoint: Boolean): NavigationTabFragment {
            return NavigationTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_URI, deeplink)
                    putBoolean(IS_CHECKPOINT, isCheckpoint)
                }
            }
        }
    }

}
