/*
 * Builds the ListingCacheService REST client for the listing cache API; each invocation of this
 * function object creates a new client.
 */
package com.tortadex.android.listing

import com.tortadex.android.listing.networck.ListingCacheService
import com.quanerex.android.restclient.RestClient

internal object ListingLibContainerApi2 : () -> ListingCacheService {
    private const val ROUTE_API_CACHE = "https://api.shop.example/"

    override operator fun invoke(): ListingCacheService =
        RestClient.builder(ROUTE_API_CACHE).create(
            ListingCacheService::class.java
        )
}
