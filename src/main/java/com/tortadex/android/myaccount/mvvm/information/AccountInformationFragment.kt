/*
 * Hosts the account information screen: the fragment builds its AccountInformationViewModel from
 * its arguments and MyAccountModule services, and draws the returned components through a
 * ComponentLayoutManager. A reset fetches the screen data again.
 */
package com.tortadex.android.myaccount.mvvm.information

import android.os.Bundle
import android.view.View
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.android.myaccount.mvvm.MyAccountFragment

class AccountInformationFragment : MyAccountFragment<GolfScreenModel>() {

    private val _viewModel: AccountInformationViewModel by lazyViewModel {
        AccountInformationViewModel(
            carrierId = "${getData()?.get("carrier_id")}",
            vehicleId = "${getData()?.get("vehicle_id")}",
            accountRepository = MyAccountModule.INSTANCE.getRepository(requireActivity().application),
            executeRequest = MyAccountModule.INSTANCE.getAccountUseCase(requireActivity().application)::executeRequest,
            stepEventManager = MyAccountModule.INSTANCE.getStepEventManager(requireActivity().application),
            application = application
        )
    }

    override fun reset() {
        super.reset()
        // Fetches the profile screen again with the view model's current carrier and vehicle ids.
        _viewModel.loadStep()
    }

    override fun getViewModel() = _viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt each time the view is created, so the layout manager always wraps the component
        // container of the current view hierarchy.
        ui = ComponentLayoutManager(
            MyAccountModule.INSTANCE.getProfileHeaders(requireActivity().application),
            MyAccountModule.INSTANCE.getEventBus(requireActivity().application),
            MyAccountModule.INSTANCE.getComponentEventManager(requireActivity().application),
            MyAccountModule.INSTANCE.getUiManager(requireActivity().application),
            ConstraintViewContainer(getComponentContainer())
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
