/*
 * Restores a flow by starting a fresh one: the singleton passes its activity, view, configuration
 * and optional tracking straight to AddressesFlowStarter.startNewFlow and returns the resulting
 * Flox.
 */
package com.quanerex.android.addresses.core.presentation.flows

import androidx.appcompat.app.AppCompatActivity

import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.flox.engine.Flox

internal object RestoreFlowAction : (AppCompatActivity, AddressesCoreView, AddressesFloxFlow.Configuration, AddressesFloxFlow.Tracking?) -> Flox {
    override fun invoke(
        appCompatActivity: AppCompatActivity,
        view: AddressesCoreView,
        config: AddressesFloxFlow.Configuration,
        tracking: AddressesFloxFlow.Tracking?
    ) = AddressesFlowStarter.startNewFlow(
        appCompatActivity,
        view,
        config,
        tracking
    )
}
