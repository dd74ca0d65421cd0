/*
 * Each invocation builds a REST client from the login module instance and a base address, then
 * creates the login API from it.
 */
package com.tortadex.android.login

import com.facebook.imagepipeline.bitmaps.c
import com.tortadex.android.login.network.LoginApi
import com.quanerex.android.restclient.RestClient

internal object LoginDependenciesApi : () -> LoginApi {
    override fun invoke(): LoginApi {
        return RestClient.builder(c.x(LoginModule.instance, "https://api.quanerex.com/"))
            .create(LoginApi::class.java)
    }
}
