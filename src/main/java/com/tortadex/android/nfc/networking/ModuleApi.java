/*
 * Declares the two Retrofit calls a module makes: a GET that fetches a template configuration and
 * a POST that uploads pending sync data. Both take the full request URL from the caller via @Url,
 * send a scope query parameter and a module-version header.
 */
package com.tortadex.android.nfc.networking;

import com.tortadex.android.nfc.model.SyncDataRequest;
import com.tortadex.android.nfc.model.TemplateConfiguration;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ModuleApi {

    /**
     * Entries in additionalParams are added as extra query parameters next to scope.
     */
    @GET
    @BodyOnly
    TemplateConfiguration fetchTemplate(@Url String relativePath, @Query("scope") String scope,
                                        @QueryMap Map<String, String> additionalParams, @Header("X-Module-Version") String moduleVersion);

    @POST
    @BodyOnly
    Object uploadPendingData(@Url String relativePath, @Body SyncDataRequest syncDataRequest, @Query("scope") String scope,
                             @Header("X-Module-Version") String moduleVersion);
}
