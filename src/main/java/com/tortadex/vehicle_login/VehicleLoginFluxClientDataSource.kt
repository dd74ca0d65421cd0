/*
 * Supplies the vehicle-login flow configuration. The object is a function type whose invoke
 * delegates to the lambda, so each call runs the body again and builds a fresh configuration.
 */
package com.tortadex.vehicle_login

import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.driver.R
import com.tortadex.vehicle_login.model.event.OpenAppConfigEvent
import com.tortadex.vehicle_login.model.event.RequestPermissionsEvent
import com.tortadex.vehicle_login.ui.row.RadioButtonRowType
import com.quanerex.android.authentication.SessionManager2
import com.facebook.imagepipeline.bitmaps.c

internal object VehicleLoginFluxClientDataSource : () -> FluxClientFragmentConfiguration by {
    /**
     * Read on every invocation, so the URL follows the session's current site id.
     */
    val baseUrl = "https://api.quanerex.com/shipping/${SessionManager2.getSiteId()}/vehicle/login/mobile"
    val moduleVersion = c.v(VehicleLoginModule.INSTANCE)

    /**
     * Arguments are positional, so their order matters. The map sends "scanner_step" to the
     * scanner fragment with flag true, the next option is the default flow step with false, and
     * the two class lists register the login events and the radio button row type.
     */
    FluxClientFragmentConfiguration(
        mapOf(
            Pair(
                "scanner_step",
                FragmentNavOption(R.id.vehicle_login_scanner_fragment, true)
            )
        ),
        FragmentNavOption(R.id.vehicle_login_flow_step, false),
        "VEHICLE_LOGIN",
        "1.0",
        baseUrl,
        moduleVersion,
        arrayListOf<Any>(),
        listOf(
            // add event classes to fragment config
            OpenAppConfigEvent::class.java,
            RequestPermissionsEvent::class.java
        ),
        arrayListOf<Any>(), arrayListOf<Any>(),
        arrayListOf<Any>(),
        listOf(
            RadioButtonRowType::class.java
        )
    )
}
