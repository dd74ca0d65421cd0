package com.tortadex.android.registration

import com.quanerex.android.authentication.SessionManager
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.registration.ui.row.RadioButtonRowType
import com.tortadex.android.registration.ui.row.RegistrationTaskRowType
import com.tortadex.driver.R

/**
 * Each invoke builds a new configuration. The base URL therefore picks up the current
 * SessionManager site id and the RegistrationModule host at call time.
 */
internal object RegistrationFluxClientDataSource: Function0<FluxClientFragmentConfiguration> {
    override fun invoke(): FluxClientFragmentConfiguration {
        // The navigation map is empty, so defaultNavOption is the only step given, with
        // back-tracking disabled.
        return FluxClientFragmentConfiguration(
            fragmentNavigationMap = mapOf(),
                defaultNavOption = FragmentNavOption(R.id.registration_flow_step, isBackTrackEnabled = false),
            name = "REGISTRATION",
            version = "3.0.1",
            baseUrl = "${RegistrationModule.getFluxClientApiHost("https://api.marketplace.example")}/shipping/${SessionManager.getSiteId()}/registration/mobile",
            validations = RegistrationModule.getFluxClientCustomValidations(),
            components = arrayListOf(),
            actions = arrayListOf(),
            rowOptions = arrayListOf(),
            rowTypes = listOf(
                RegistrationTaskRowType::class.java,
                RadioButtonRowType::class.java,
        ))
    }
}
