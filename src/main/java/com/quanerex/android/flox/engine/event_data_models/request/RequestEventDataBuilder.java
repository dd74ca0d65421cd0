/*
 * Mutable holder for every RequestEventData field except body and headerParams. Callers fill the
 * public fields, then call create, which sets baseUrl and method and builds the object.
 */
package com.quanerex.android.flox.engine.event_data_models.request;

import com.quanerex.android.flox.engine.flox_models.StorageSync;

import java.util.List;

public final class RequestEventDataBuilder {

    public String baseUrl;

    public String path;

    public String method;

    public List headers;

    public List pathParams;

    public List queryParams;

    public List bodyParams;

    public Long timeout;

    public String loadingMode;

    public List loadingEvents;

    public String errorMode;

    public List errorEvents;

    public String authenticationMode;

    public StorageSync storageSync;

    /**
     * Overwrites any baseUrl or method already assigned. It can be called again to build another
     * instance, and that instance shares the same list objects.
     */
    public final RequestEventData create(String baseUrl, String method) {
        this.baseUrl = baseUrl;
        this.method = method;
        return new RequestEventData(this);
    }
}
