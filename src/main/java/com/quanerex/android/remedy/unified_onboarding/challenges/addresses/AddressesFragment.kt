/*
 * Hosts the addresses challenge: builds its view model from the challenge response, feeds both of
 * its state streams into AddressesObserver, distinguished by index, and passes a picked address to
 * FormFlowFinishedAction with the current challenge model. Observers use viewLifecycleOwner, so
 * they stop with the view.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses

import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesChallengeModel
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment
import com.quanerex.android.remedy.unified_onboarding.widgets.addresses_widget.AddressesWidgetFragment
import com.quanerex.android.remedy.unified_onboarding.widgets.addresses_widget.AddressesWidgetMarker

internal class AddressesFragment : ChallengeFragment<AddressesChallengeViewModel>(), AddressesWidgetMarker {

    /**
     * Set by AddressesObserver when a form model arrives; stays null until then.
     */
    var addressesWidget: AddressesWidgetFragment? = null

    override fun getLayoutId(): Int = R.layout.remedy_fragment_ou_address

    override fun createContent(challengeResponse: ChallengeResponse): BaseChallengeViewModel {
        // Scoped to this fragment; the factory runs only when no view model is stored for it yet.
        return ViewModelProvider(
            this,
            AddressesViewModelFactory(challengeResponse, 0)
        ).get(AddressesChallengeViewModel::class.java)
    }

    override fun initViews() {
        content.stateAlias.observe(viewLifecycleOwner, AddressesObserver(this, STATE_INDEX))
        content.errorStateAlias.observe(viewLifecycleOwner, AddressesObserver(this, ERROR_STATE_INDEX))
    }

    /**
     * A null challenge skips the action; a non-null challenge of another type throws
     * ClassCastException.
     */
    fun onAddressSelected(addressId: String) {
        content.run {
            (challenge as AddressesChallengeModel?)?.let(FormFlowFinishedAction(this, addressId))
        }
    }

    companion object {

        // Observer index for the progress updates
        const val STATE_INDEX = 0

        // Observer index for the addresses form updates
        const val ERROR_STATE_INDEX = 1
    }
}
