/*
 * Shows a list screen for one carrier and vehicle, whose IDs are read from the fragment's data map
 * into a lazily built ListTocViewModel. Two result listeners call onBackPressed when either create
 * flow reports back, and any stored results under those keys are cleared on stop. Reset reloads
 * the step through the view model.
 */
package com.tortadex.android.myaccount.mvvm.toc.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.GolfBaseViewModel
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.android.myaccount.mvvm.MyAccountFragment

class ListTocFragment : MyAccountFragment<GolfScreenModel>() {

    /**
     * Returns the lazy property, so the first call here builds the view model.
     */
    override fun getViewModel(): GolfBaseViewModel = _viewModel

    private val _viewModel: ListTocViewModel by lazyViewModel {
        // If the data map or an entry is missing, Kotlin's nullable toString passes the text
        // "null" rather than a null value.
        ListTocViewModel(
            getData()?.get("carrier_id").toString(),
            getData()?.get("vehicle_id").toString(),
            MyAccountModule.INSTANCE.getRepository(requireActivity().application),
            MyAccountModule.INSTANCE.getAccountUseCase(requireActivity().application)::executeRequest as (Any?, Any?) -> Any?,
            MyAccountModule.INSTANCE.getStepEventManager(requireActivity().application),
            getApplication()
        )
    }

    override fun reset() {
        super.reset()
        _viewModel.loadStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners ignore the key and bundle and only call onBackPressed.
        setFragmentResultListener(
            "create_toc_result_request_key"
        ) { _, _ -> onBackPressed() }

        setFragmentResultListener(
            "create_route_incident_result_request_key"
        ) { _, _ -> onBackPressed() }
    }

    override fun onStop() {
        // Drops any result still stored under either key, so it is not delivered on a later start.
        parentFragmentManager.clearFragmentResult("create_toc_result_request_key")
        parentFragmentManager.clearFragmentResult("create_route_incident_result_request_key")
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Runs after super.onViewCreated, wrapping the component container in a
        // ConstraintViewContainer.
        ui = ComponentLayoutManager(
            MyAccountModule.INSTANCE.getProfileHeaders(requireActivity().application),
            MyAccountModule.INSTANCE.getEventBus(requireActivity().application),
            MyAccountModule.INSTANCE.getComponentEventManager(requireActivity().application),
            MyAccountModule.INSTANCE.getUiManager(requireActivity().application),
            ConstraintViewContainer(getComponentContainer())
        )
    }
}
