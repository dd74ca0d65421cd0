/*
 * Describes a request that an event triggers: base url, path, method, headers, path, query and
 * body parameters, and a timeout. It also holds the events to run while loading and on error, each
 * with a mode string. Instances come from the empty constructor or from RequestEventDataBuilder,
 * which copies its fields in one pass. After construction only baseUrl and loadingMode can change.
 * headerParams is the deprecated twin of headers and is kept next to it.
 */
package com.quanerex.android.flox.engine.event_data_models.request;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.StorageSync;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Model
public class RequestEventData implements Serializable {
    private static final long serialVersionUID = 6561922164016227779L;

    private static final long defaultTimeout = 5000;

    private String path;

    private String baseUrl;

    private String method;

    @Deprecated
    private List<FloxRequestParameter> headerParams;

    private List<FloxRequestParameter> headers;

    private List<FloxRequestParameter> pathParams;

    private List<FloxRequestParameter> queryParams;

    private List<FloxRequestParameter> bodyParams;

    /**
     * Boxed, so it can be null when no timeout was given; callers must check for null before
     * unboxing or they get a NullPointerException.
     */
    private Long timeout;

    private String loadingMode;

    private List<FloxEvent> loadingEvents;

    private String errorMode;

    private List<FloxEvent> errorEvents;

    /**
     * Raw body map, kept apart from bodyParams; the builder constructor never sets it, so on that
     * path it stays null.
     */
    private Map<String, Object> body;

    private String authenticationMode;

    private StorageSync storageSync;

    public RequestEventData() {
        // For serialization
    }

    /**
     * Copies every builder field except body and headerParams, which stay null here. The lists are
     * shared by reference, so later changes to the builder's lists show in this object. The
     * builder's lists are raw types assigned to typed fields, so a wrong element type only fails
     * when an element is read.
     */
    public RequestEventData(RequestEventDataBuilder builder) {
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
        this.method = builder.method;
        this.headers = builder.headers;
        this.pathParams = builder.pathParams;
        this.queryParams = builder.queryParams;
        this.bodyParams = builder.bodyParams;
        this.timeout = builder.timeout;
        this.loadingMode = builder.loadingMode;
        this.loadingEvents = builder.loadingEvents;
        this.errorMode = builder.errorMode;
        this.errorEvents = builder.errorEvents;
        this.authenticationMode = builder.authenticationMode;
        this.storageSync = builder.storageSync;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public List<FloxRequestParameter> getBodyParams() {
        return bodyParams;
    }

    public List<FloxEvent> getErrorEvents() {
        return errorEvents;
    }

    public String getErrorMode() {
        return errorMode;
    }

    /**
     * Get Headers of the request.
     *
     * @return List of header parameters
     * @deprecated Use {@link #getHeaders()} instead.
     */
    @Deprecated
    public List<FloxRequestParameter> getHeaderParams() {
        // There is no setter for headerParams and the builder constructor skips it, so instances
        // made from a builder return null here.
        return headerParams;
    }

    public List<FloxRequestParameter> getHeaders() {
        return headers;
    }

    public List<FloxEvent> getLoadingEvents() {
        return loadingEvents;
    }

    public String getLoadingMode() {
        return loadingMode;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public List<FloxRequestParameter> getPathParams() {
        return pathParams;
    }

    public List<FloxRequestParameter> getQueryParams() {
        return queryParams;
    }

    public StorageSync getStorageSync() {
        return storageSync;
    }

    public Long getTimeout() {
        return timeout;
    }

    /**
     * One of the two mutators; it points a request that is already built at a different base url.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Lets the loading mode change after construction without building the request again.
     */
    public void setLoadingMode(String loadingMode) {
        this.loadingMode = loadingMode;
    }
}
