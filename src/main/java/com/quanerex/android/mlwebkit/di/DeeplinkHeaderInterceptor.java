/*
 * OkHttp interceptor with two shared instances that differ only by mode. LANDING_HEADERS tags each
 * outgoing request with two landing flags. NO_CACHE rewrites the request so the response is
 * neither served from nor written to the HTTP cache. In both modes the rewritten request goes on
 * through chain.proceed, and its response is returned unchanged.
 */
package com.quanerex.android.mlwebkit.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeeplinkHeaderInterceptor implements Interceptor {
    public static final DeeplinkHeaderInterceptor LANDING_HEADERS = new DeeplinkHeaderInterceptor(0);
    public static final DeeplinkHeaderInterceptor NO_CACHE = new DeeplinkHeaderInterceptor(1);
    // 0 adds the landing headers, any other value disables caching
    public final int mode;

    public DeeplinkHeaderInterceptor(int i) {
        this.mode = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.mode) {
            case 0:
                WebKitInjector webKitInjector = WebKitInjector.INSTANCE;
                LandingUtils.checkParameterNotNull(chain, "chain");
                Request.Builder newBuilder = chain.request().newBuilder();
                HashMap hashMap = new HashMap();
                hashMap.put("x-webkit-landing", "true");
                hashMap.put("x-native-deeplink", "true");
                // addHeader appends rather than replaces, so a request that already carries one of
                // these names ends up with that header twice.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    newBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
                return chain.proceed(newBuilder.build());
            default:
                CacheControl build = new CacheControl.Builder().noCache().noStore().build();
                return chain.proceed(chain.request().newBuilder().cacheControl(build).build());
        }
    }
}
