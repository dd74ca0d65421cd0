package com.tortadex.driver.api

import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration
import com.quanerex.android.restclient.adapter.bus.annotation.Marker2
import retrofit2.http.f
import retrofit2.http.t

/**
 * Returns the configuration for a site; scope defaults to null when the caller has none.
 */
interface ConfigApi {

    @Marker2
    @f("shipping/application/configuration/mobile")
    fun getConfigs(
            @t("site") site: String,
            @t("scope") scope: String? = null
    ): ApplicationConfiguration
}
