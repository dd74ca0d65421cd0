/*
 * Declares the Retrofit GET endpoint that fetches the mobile application configuration for a site,
 * where a null site or scope leaves that query parameter out.
 */
package com.tortadex.driver.api

import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {

    @BodyOnly
    @GET("shipping/application/configuration/mobile")
    fun getConfigs(
            @Query("site") site: String?,
            @Query("scope") scope: String? = null
    ): ApplicationConfiguration
}
