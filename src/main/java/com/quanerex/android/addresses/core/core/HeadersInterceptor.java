/*
 * An OkHttp interceptor that copies every header of the current environment onto each outgoing
 * request before passing it down the chain.
 */
package com.quanerex.android.addresses.core.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeadersInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        Request.Builder newBuilder = chain.request().newBuilder();
        // The header map is read again for each request, so environment changes apply to later
        // calls without rebuilding the client.
        Iterator<Map.Entry<String, String>> it = AddressesApiConfig.environment.getHeaders().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            // addHeader appends and does not replace, so a header the request already carries can
            // end up with two values.
            newBuilder.addHeader(next.getKey(), next.getValue());
        }
        return chain.proceed(newBuilder.build());
    }
}
