package com.quanerex.android.mlwebkit.page.interceptors.monitoring;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;
import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo$Keys;

import org.jetbrains.annotations.NotNull;

import java.net.MalformedURLException;
import java.net.URL;

public final class MonitoringInterceptor implements LoadStartedInterceptor, BridgeInterceptor {

    /**
     * Holds the latest load URL until it is paired; a second load that starts before info arrives
     * overwrites it.
     */
    public String url;

    public WebApplicationInfo webApplicationInfo;

    public final TrackingDataSource trackingData;

    public MonitoringInterceptor() {
        this.trackingData = k.k;
    }

    @Override
    public void onBridgeConnected() {
    }

    @Override
    public void onWebAppInfo(@NotNull WebApplicationInfo webApplicationInfo) {
        this.webApplicationInfo = webApplicationInfo;
        reportTracking();
    }

    @Override
    public void onLoadStarted(@NotNull String url) {
        // Each load is reported once its own web app info is known.
        this.url = url;
        reportTracking();
    }

    // Reports the page once both its URL and the web app info are known.
    public void reportTracking() {
        try {
            WebApplicationInfo webApplicationInfo;
            String url = this.url;
            if (url == null || (webApplicationInfo = this.webApplicationInfo) == null) {
                return;
            }
            // Both fields are cleared before parsing, so a malformed URL still uses up the pair
            // and is dropped without tracking.
            this.url = null;
            this.webApplicationInfo = null;
            // A URL with no known protocol is not reported.
            URL urlToTrack;
            try {
                urlToTrack = new URL(url);
            } catch (MalformedURLException e) {
                return;
            }
            TrackingDataSource trackingData = this.trackingData;
            String str = (String) webApplicationInfo.keyValues.get(WebApplicationInfo$Keys.APP_NAME.getValue());
            if (str == null) {
                str = "";
            }
            trackingData.trackWebView(urlToTrack, str, webApplicationInfo.keyValues);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws any throwable unchecked through an erased generic cast; the RuntimeException return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
