package com.tortadex.android.nfc.networking;

import com.tortadex.android.nfc.model.SyncDataRequest;
import com.tortadex.android.nfc.model.TemplateConfiguration;
import com.quanerex.android.restclient.adapter.bus.annotation.Marker2;

import java.util.Map;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.i;
import retrofit2.http.o;
import retrofit2.http.t;
import retrofit2.http.u;
import retrofit2.http.y;

public interface ModuleApi {

    /**
     * Callers pass the target path on each call, so the same interface serves any base. Scope and
     * X-Module-Version go with both calls.
     */
    @f
    @Marker2
    TemplateConfiguration fetchTemplate(@y String relativePath, @t("scope") String scope,
                                        @u Map<String, String> additionalParams, @i("X-Module-Version") String moduleVersion);

    /**
     * Upload counterpart of fetchTemplate. It takes the same scope and version arguments, plus the
     * request body.
     */
    @o
    @Marker2
    Object uploadPendingData(@y String relativePath, @a SyncDataRequest syncDataRequest, @t("scope") String scope,
                             @i("X-Module-Version") String moduleVersion);
}
