package com.quanerex.android.on.demand.resources.core.repository;

import com.quanerex.android.on.demand.resources.core.model.PaginatedResourceResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.c;
import retrofit2.http.f;
import retrofit2.http.i;
import retrofit2.http.s;
import retrofit2.http.t;
import retrofit2.http.u;

/**
 * Resource api service
 */
public interface ResourceApi {

    /**
     * Fetch a resources update since given time.
     *
     * @param lastUpdate time for getting updated resources.
     * @param page the page to fetch.
     * @return the response embed inside a retrofit call.
     */
    @f("search")
    c<PaginatedResourceResponse> searchResources(@t("updated_at") final String lastUpdate,
            @t("page") final int page);

    /**
     * Fetch a resource.
     *
     * @param resourceType the resource type
     * @param resourceName the resource name
     * @param headers additional values map sent with the request
     * @param internalHeader tracking header value
     * @return the response embed inside a retrofit call.
     */
    @f("{type}/{resourceName}")
    c<ResponseBody> fetchResource(
            @s("type") final String resourceType,
            @s("resourceName") final String resourceName,
            @u final Map<String, String> headers,
            @i("X-ODR-Tracking") String internalHeader);
}
