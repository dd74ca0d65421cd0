/*
 * Retrofit interface whose two calls POST or PUT a raw RequestBody to a full URL, given per call
 * through @Url. Both return the unparsed ResponseBody.
 */
package com.quanerex.android.authentication.networking;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

interface AuthRequestService {
    @POST
    Call<ResponseBody> postJson(@Url String url, @Body RequestBody body);

    @PUT
    Call<ResponseBody> putJson(@Url String url, @Body RequestBody body);
}
