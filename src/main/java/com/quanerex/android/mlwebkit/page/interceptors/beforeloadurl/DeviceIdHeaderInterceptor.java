package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Add the x-d2id header.
 * @param deviceId the deviceId to set in the header
 */
public final class DeviceIdHeaderInterceptor implements ResourceRequestInterceptor {

    /**
     * Fixed at construction; a null value means the x-d2id header is never sent by this instance.
     */
    public final String deviceId;

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        String deviceIdValue = deviceId;
        if (deviceIdValue != null) {
            Pair deviceIdHeader = new Pair<>("x-d2id", deviceIdValue);
            return WebKitRequest.copy(webKitRequest, null, MapsKt.plus(webKitRequest.headers, deviceIdHeader), 1);
        }
        return webKitRequest;
    }

    /**
     * No null check here, because null is accepted and means "omit the header".
     */
    public DeviceIdHeaderInterceptor(String deviceId) {
        this.deviceId = deviceId;
    }
}
