/*
 * Supplies the flux-client configuration for the registration flow, building a new
 * FluxClientFragmentConfiguration on each invoke. It has no layout-keyed navigation options, one
 * default step flagged false, an endpoint under the current site id, and two row types,
 * RegistrationTaskRowType and RadioButtonRowType.
 */
package com.tortadex.android.registration

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.registration.ui.row.RadioButtonRowType
import com.tortadex.android.registration.ui.row.RegistrationTaskRowType
import com.tortadex.driver.R

internal object RegistrationFluxClientDataSource: Function0<FluxClientFragmentConfiguration> {
    override fun invoke(): FluxClientFragmentConfiguration {
        // Arguments are positional. The URL is the result of c.x for RegistrationModule.INSTANCE
        // followed by /shipping/<site id>/registration/mobile, and the site id is read on every
        // call, so the next configuration picks up a changed site.
        return FluxClientFragmentConfiguration(
            mapOf<String, FragmentNavOption>(),
                FragmentNavOption(R.id.registration_flow_step, false),
            "REGISTRATION",
            "3.0.1",
            "${com.facebook.imagepipeline.bitmaps.c.x(RegistrationModule.INSTANCE, "https://api.marketplace.example")}/shipping/${SessionManager2.getSiteId()}/registration/mobile",
            com.facebook.imagepipeline.bitmaps.c.v(RegistrationModule.INSTANCE),
            arrayListOf<Any>(),
            arrayListOf<Any>(),
            arrayListOf<Any>(), arrayListOf<Any>(),
            arrayListOf<Any>(),
            listOf(
                RegistrationTaskRowType::class.java,
                RadioButtonRowType::class.java,
        ))
    }
}
