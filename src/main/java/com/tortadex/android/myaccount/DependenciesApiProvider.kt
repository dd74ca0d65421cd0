/*
 * Supplies an AccountApi by building a RestClient for the marketplace base URL and creating the
 * interface from it, anew on each invocation.
 */
package com.tortadex.android.myaccount

import com.facebook.imagepipeline.bitmaps.c
import com.tortadex.android.myaccount.network.AccountApi
import com.quanerex.android.restclient.RestClient

object DependenciesApiProvider : () -> AccountApi {
    override fun invoke(): AccountApi {
        return RestClient.builder(c.x(MyAccountModule.INSTANCE, "https://api.marketplace.example/"))
            .create(AccountApi::class.java)
    }
}
