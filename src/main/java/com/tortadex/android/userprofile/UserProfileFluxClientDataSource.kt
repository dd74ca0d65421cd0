/*
 * Builds the user profile flux client configuration on demand. It holds one named navigation
 * option for the identification step, a default flow step, the flow name and version, and an
 * endpoint path. That path is appended to a prefix returned by a call that receives the module and
 * a fixed base url. The configuration also carries lists built from the registered event classes
 * and row types.
 */
package com.tortadex.android.userprofile

import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.userprofile.model.event.ImagePickerEvent
import com.tortadex.android.userprofile.model.event.OpenAppConfigEvent
import com.tortadex.android.userprofile.ui.ParagraphRowType
import com.tortadex.android.userprofile.ui.ProfileImageRowType
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionManager2

object UserProfileFluxClientDataSource : () -> FluxClientFragmentConfiguration {
    /**
     * Nothing is cached here, so every call builds a new configuration and reads the site id from
     * SessionManager2 again; the identification step is the only entry in the mutable map.
     */
    override fun invoke() = FluxClientFragmentConfiguration(
        mutableMapOf("identification_step" to FragmentNavOption(R.id.user_profile_identification_flow_step, true)),
        FragmentNavOption(R.id.user_profile_flow_step, false),
        "USER_PROFILE",
        "1.1.0",
        "${com.facebook.imagepipeline.bitmaps.c.x(UserProfileModule.INSTANCE, "https://api.shipping.example")}/shipping/${SessionManager2.getSiteId()}/user/profile/mobile",
        com.facebook.imagepipeline.bitmaps.c.v(UserProfileModule.INSTANCE),
        ArrayList<Any>(),
        com.facebook.appevents.integrity.a.D(*arrayOf<Class<*>>(ImagePickerEvent::class.java, OpenAppConfigEvent::class.java)),
        ArrayList<Any>(), ArrayList<Any>(),
        ArrayList<Any>(),
        com.facebook.appevents.integrity.a.v(*arrayOf<Class<*>>(ParagraphRowType::class.java, ProfileImageRowType::class.java))
    )
}
