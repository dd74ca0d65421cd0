/*
 * Boxed HTTP 200 and 400. Compare them with equals, because == on Integers compares references.
 */
package com.quanerex.android.registration.core.networking;

import java.net.HttpURLConnection;

public abstract class StatusCodes {
    public static final Integer SUCCESS = HttpURLConnection.HTTP_OK;
    public static final Integer BAD_REQUEST = HttpURLConnection.HTTP_BAD_REQUEST;
}
