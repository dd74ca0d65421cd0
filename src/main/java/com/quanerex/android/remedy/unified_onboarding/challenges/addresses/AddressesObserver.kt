/*
 * Serves both of the fragment's streams, choosing a branch by the index given at construction.
 * STATE_INDEX casts the value to ProgressModel and fills and registers the progress widget; any
 * other index casts it to AddressesFormModel, shows the loading view and adds a new
 * AddressesWidgetFragment built from the model's configuration. A value whose type does not match
 * the index makes the cast throw.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesFormModel
import com.quanerex.android.remedy.unified_onboarding.widgets.addresses_widget.AddressesWidgetFragment
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressWidget

internal class AddressesObserver(
    private val fragment: AddressesFragment,
    private val stateIndex: Int
) : Observer<Any> {

    /**
     * requireView throws if the fragment has no view, which the viewLifecycleOwner scoping in
     * initViews avoids.
     */
    override fun onChanged(model: Any) {
        when (stateIndex) {
            AddressesFragment.STATE_INDEX -> {
                model as ProgressModel
                val progressWidget = fragment.requireView().findViewById<ProgressWidget>(R.id.progressWidget)
                progressWidget.visibility = View.GONE
                progressWidget.setData(model)
                fragment.registerWidget(progressWidget)
            }
            else -> {
                model as AddressesFormModel
                fragment.requireView().findViewById<View>(R.id.addressesFormLoading).visibility = View.VISIBLE

                // Each form value builds a new widget, replaces the stored reference and makes the
                // fragment its address listener.
                fragment.addressesWidget = AddressesWidgetFragment().apply {
                    addressListener = fragment
                    // Third and sixth arguments are null; the rest copy the model's configuration.
                    configuration = AddressesFloxFlow.Configuration(
                        model.configuration.initiative,
                        model.configuration.site,
                        null,
                        model.configuration.addressId,
                        model.configuration.extras,
                        null
                    )
                }

                (fragment.activity as FragmentActivity).supportFragmentManager.beginTransaction()
                    .add(
                        R.id.addressFormFragment,
                        fragment.addressesWidget!!,
                        null
                    ).commit()
            }
        }
    }

}
