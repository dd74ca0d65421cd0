/*
 * Builds the flux client configuration for the helper role module each time the object is invoked
 * as a function. It maps the "scanner_step" step to the scanner fragment and also passes a
 * separate flow-step nav option, the flow name and version, the base URL and the header layout. It
 * registers the two event classes that HelperRoleScannerFragment binds to permission and
 * app-settings commands.
 */
package com.tortadex.helper_role

import com.facebook.imagepipeline.bitmaps.c
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.driver.R
import com.tortadex.helper_role.model.event.OpenAppConfigEvent
import com.tortadex.helper_role.model.event.RequestPermissionsEvent
import com.tortadex.helper_role.ui.HeaderComponentLayout
import com.quanerex.android.authentication.SessionManager2

object FluxClientDataSourceInitializer: () -> FluxClientFragmentConfiguration {

    override fun invoke(): FluxClientFragmentConfiguration {
        // The site id is read on every invoke, so the URL follows the current session instead of
        // being fixed when the object is first loaded.
        val baseUrl = "https://api.shipping.example/shipping/${SessionManager2.getSiteId()}/helper/role/mobile"
        val moduleName = c.v(HelperRoleModule.INSTANCE)
        val header = listOf(HeaderComponentLayout::class.java)
        val configuration = FluxClientFragmentConfiguration(
            mapOf(
                "scanner_step"
                        to FragmentNavOption(R.id.helper_role_scanner_fragment, true)
            ),
            FragmentNavOption(R.id.helper_role_flow_step, false),
            "HELPER_ROLE",
            "1.0",
            baseUrl,
            moduleName,
            header,
            listOf(
                OpenAppConfigEvent::class.java,
                RequestPermissionsEvent::class.java,
            ),
            ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>()
        )
        return configuration
    }
}
