/*
 * Adapts AddressesFlowStarter.startNewFlow to the restart callback type that
 * AddressesFloxFlowHelper.restoreFlow takes, starting a fresh flow with no error listener from the
 * saved configuration and tracking.
 */
package com.quanerex.android.addresses.core.presentation.flows

import androidx.appcompat.app.AppCompatActivity
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.flox.engine.Flox

internal object AddressesListFlowOnRestoreInstanceState1 : (AppCompatActivity, AddressesCoreView, AddressesFloxFlow.Configuration, AddressesFloxFlow.Tracking?) -> Flox? {
    override fun invoke(appCompatActivity: AppCompatActivity,
        view: AddressesCoreView, config: AddressesFloxFlow.Configuration, tracking: AddressesFloxFlow.Tracking?): Flox? =

        AddressesFlowStarter.startNewFlow(appCompatActivity, view, config, tracking, null)
}
