package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Add session id to header
 * Uses [SessionIdHeaderInterceptor.getDeviceProfileFromSession] to get the deviceProfileId
 */
public final class SessionIdHeaderInterceptor implements ResourceRequestInterceptor {

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        SessionIdHeaderInterceptor sessionIdHeaderInterceptor = this;
        // The session is read on every intercept, so a login after the page opened is picked up on
        // the next load. The x-meli-session-id header carries the device profile id.
        String deviceIdFromSession = sessionIdHeaderInterceptor.getDeviceProfileFromSession();
        // With no session or no device profile id, the header is left out rather than sent empty.
        if (deviceIdFromSession != null) {
            Pair sessionHeader = new Pair<>("x-meli-session-id", deviceIdFromSession);
            webKitRequest = WebKitRequest.copy(webKitRequest, null, MapsKt.plus(webKitRequest.headers, sessionHeader), 1);
        }
        return webKitRequest;
    }

    /**
     * Get deviceProfileId from Session
     * @return deviceProfileId
     */
    private String getDeviceProfileFromSession() {
        Session session = SessionManager2.getSession();
        // A missing session yields null instead of throwing.
        return session != null ? session.getDeviceProfileId() : null;
    }
}
