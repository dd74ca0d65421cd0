package com.tortadex.driver.api.decorator.lollipop;

import android.content.Context;
import android.os.Build;

import com.tortadex.driver.api.decorator.OkHttpDecorator;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * Asks for TLS 1.2 on Lollipop (API 21 and 22), which supports it but does not enable it by
 * default; on later versions the client is returned as is.
 */
public final class LollipopDecorator implements OkHttpDecorator {
    @Override
    public OkHttpClient decorate(Context context, OkHttpClient client) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return client;
        }
        ConnectionSpec tls12 = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
        return client.newBuilder().connectionSpecs(Arrays.asList(tls12, ConnectionSpec.CLEARTEXT)).build();
    }
}
