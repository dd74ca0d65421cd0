/*
 * Supplies the role selector flow configuration as a no-argument function. Each invoke builds a
 * new FluxClientFragmentConfiguration from the session's site id and a value obtained from the
 * module instance. It uses a fixed step id, name and version, and an empty map of navigation
 * options.
 */
package com.tortadex.role_selector

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.driver.R

internal object RoleSelectorModuleFluxClientDataSource : Function0<FluxClientFragmentConfiguration> {
    override fun invoke(): FluxClientFragmentConfiguration {
        // The site id is read on every call, so a later invoke picks up a changed session.
        val source = "https://api.marketplace.example/shipping/" + SessionManager2.getSiteId() + "/role/selector/mobile"
        val serverUrl = com.facebook.imagepipeline.bitmaps.c.v(RoleSelectorModule.instance)
        // The lists after the scope are left empty
        return FluxClientFragmentConfiguration(
            emptyMap<String, FragmentNavOption>(),
            FragmentNavOption(R.id.role_selector_flow_step, false),
            "ROLE_SELECTOR",
            "1.0",
            source,
            serverUrl,
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>()
        )
    }
}
