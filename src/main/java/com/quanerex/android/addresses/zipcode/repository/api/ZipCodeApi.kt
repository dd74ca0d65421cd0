/*
 * Retrofit service with one GET call that fetches a Location for a country id and a zip code, both
 * placed into the request path.
 */
package com.quanerex.android.addresses.zipcode.repository.api

import com.quanerex.android.addresses.commons.models.Location
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ZipCodeApi {

    @GET(value = "/countries/{countryId}/zip_codes/{zip_code}")
    fun getLocation(
        @Path("countryId") countryId: String,
        @Path("zip_code") zipCode: String
    ): Call<Location>

    companion object {
        const val INITIAL_VALUE = 0
    }
}
