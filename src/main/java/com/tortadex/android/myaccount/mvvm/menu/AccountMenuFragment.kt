/*
 * Shows the account menu screen and reloads it when a "refresh_step" event carries new ids. The
 * fragment builds AccountMenuViewModel from its arguments and MyAccountModule services and draws
 * components through a ComponentLayoutManager. While started, it is registered as a dispatcher
 * subscriber whose onEvent can change the view model's ids and trigger loadStep.
 */
package com.tortadex.android.myaccount.mvvm.menu

import android.os.Bundle
import android.view.View
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.android.myaccount.mvvm.MyAccountFragment

class AccountMenuFragment : MyAccountFragment<GolfScreenModel>(), Subscriber {

    private val _viewModel: AccountMenuViewModel by lazyViewModel {
        AccountMenuViewModel(
            carrierId = "${getData()?.get("carrier_id")}",
            vehicleId = "${getData()?.get("vehicle_id")}",
            hideNavBar = "${getData()?.get("hide_nav_bar")}",
            accountRepository = MyAccountModule.INSTANCE.getRepository(requireActivity().application),
            executeRequest = MyAccountModule.INSTANCE.getAccountUseCase(requireActivity().application)::executeRequest,
            stepEventManager = MyAccountModule.INSTANCE.getStepEventManager(requireActivity().application),
            application = application
        )
    }

    override fun reset() {
        super.reset()
        _viewModel.loadStep()
    }

    override fun getViewModel() = _viewModel

    override fun onEvent(data: Bundle) {
        // getString returns null for a missing key, which the template turns into "null", so such
        // an event counts as a change whenever the current id differs from that text.
        val carrierId = "${data.getString("carrier_id")}"
        val vehicleId = "${data.getString("vehicle_id")}"

        // Reload when either identifier differs from the current one
        if (carrierId != _viewModel.carrierId || vehicleId != _viewModel.vehicleId) {
            _viewModel.carrierId = carrierId
            _viewModel.vehicleId = vehicleId
            _viewModel.loadStep()
        }
    }

    override fun engineClass() = EventDispatcher::class.java

    override fun onStart() {
        super.onStart()
        // The subscription lasts from onStart to onStop, so refresh events sent while the fragment
        // is stopped are not received here.
        DispatcherRegistry.helper.subscribe("refresh_step", this)
    }

    override fun onStop() {
        DispatcherRegistry.helper.unsubscribe("refresh_step", this)
        super.onStop()
    }

    override fun threadMode() = ThreadMode.CALLER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
