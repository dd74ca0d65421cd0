/*
 * Wraps a client with an interceptor that lets every request run unchanged. When the response is
 * unsuccessful and its request URL starts with the fixed API host prefix, the interceptor asks the
 * RemoteConfigHelper singleton to fetch its data again and then still returns the original
 * response.
 */
package com.tortadex.driver.api.decorator.remoteconfig;

import android.content.Context;

import com.tortadex.driver.api.decorator.OkHttpDecorator;
import com.tortadex.driver.util.RemoteConfigHelper;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class RemoteConfigFallbackDecorator implements OkHttpDecorator {
    @Override
    public OkHttpClient decorate(Context context, OkHttpClient client) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(client, "client");

        // Refetches the remote config whenever a request to the API host fails
        return client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                LandingUtils.checkParameterNotNull(chain, "chain");
                okhttp3.Response response = chain.proceed(chain.request());
                // isSuccessful means a 2xx code, and the prefix match is case-sensitive; an
                // IOException thrown by proceed propagates before this check, so it causes no
                // refetch.
                if (!response.isSuccessful() && StringsKt.startsWith(response.request().url().toString(), "https://api.marketplace.example", false)) {
                    RemoteConfigHelper.getInstance().fetchData();
                }
                return response;
            }
        }).build();
    }
}
