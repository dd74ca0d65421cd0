/*
 * Builds the fixed set of headers the app sends with each request and returns a copy of the
 * request that carries them. A lazily created singleton is reached through getInstance. addHeaders
 * gathers constant values, device and build data, app resources, the default time zone and the
 * current site, then appends them all to a new builder. The User-Agent and X-Client-Info values
 * are percent-encoded with Uri.encode, and values that cannot be read fall back to "unknown".
 */
package com.tortadex.driver.api.decorator.header;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tortadex.driver.R;
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Request;

final class RestClientHeaders {

    private static final String DEVICE_KEY = "Device";
    private static final String DEVICE_VALUE = "native_mobile";
    private static final String PLATFORM_KEY = "Platform";
    private static final String PLATFORM_VALUE = "ml";
    private static final String SYSTEM_KEY = "System";
    private static final String SYSTEM_VALUE = "android";
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String DEVICE_ID_KEY = "Device-Id";
    private static final String SITE_KEY = "Site-Id";
    private static final String APP_VERSION_KEY = "Client-Version";
    private static final String SEPARATOR = "; ";
    private static final String ZONE_ID = "Zone-Id";

    private static final String APP_ID_KEY = "app_id";

    private static final String ACCEPT_LANGUAGE = "Accept-Language";


    private static final String X_CLIENT_INFO_KEY = "X-Client-Info";

    /**
     * Build.FINGERPRINT is only parsed when splitting on '/' yields exactly this many pieces; the
     * piece at BUILD_NUMBER_POSITION is then taken as the build number.
     */
    private static final int FINGERPRINT_LENGHT = 6;
    private static final int BUILD_NUMBER_POSITION = 3;

    private static final String UNKNOWN_PROPERTY = "unknown";

    private static final char REPLACE_CHARACTER = '#';

    /**
     * Holder idiom: the instance is created when Holder is first initialised, which the JVM does
     * once, thread-safely, on the first getInstance call.
     */
    public static class Holder {
        private static final RestClientHeaders instance = new RestClientHeaders();

        private Holder() {
        }

        public static RestClientHeaders getInstance() {
            return instance;
        }
    }

    private RestClientHeaders() {
        //empty constructor to prevent instantiation
    }

    public static RestClientHeaders getInstance() {
        return Holder.getInstance();
    }

    private String getBuildNumber() {
        // Example: "a/b/c:13/XYZ1/456:user/release-keys" splits into six parts and yields "XYZ1";
        // any other count, such as four parts, returns "unknown".
        final String[] fingerPrintSplitted = Build.FINGERPRINT.split("/");

        if (fingerPrintSplitted.length == FINGERPRINT_LENGHT) {
            return fingerPrintSplitted[BUILD_NUMBER_POSITION];
        }

        return UNKNOWN_PROPERTY;
    }

    private String getUserAgentHeader(final Context context) {
        // Before encoding this reads like CourierDriver-Android/1.0 (Pixel 7; Android 14;
        // Build/XYZ1), and the model is sanitised so it cannot add its own ';', '/' or parentheses
        // to that structure.
        final StringBuilder userAgent = new StringBuilder()
                .append("CourierDriver-Android/").append(getVersionName(context))
                .append(" (")
                .append(sanitizeDeviceModel(getModel()))
                .append(SEPARATOR)
                .append("Android ").append(getVersion())
                .append(SEPARATOR)
                .append("Build/");

        userAgent.append(getBuildNumber()).append(')');

        // Uri.encode escapes spaces, ';', '/' and the '#' replacements, so a space becomes %20,
        // while parentheses are left as they are.
        return encodeHeader(userAgent.toString());
    }

    private String getVersionName(final Context context) {
        String packageName = "";
        try {
            final PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.versionName;
        } catch (final Exception e) {
            //Do nothing
        }

        // TextUtils.isEmpty also covers a null versionName, so a failed package lookup and a
        // missing name both end in "unknown".
        if (TextUtils.isEmpty(packageName)) {
            packageName = UNKNOWN_PROPERTY;
        }

        return packageName;
    }

    private String getXClientInfo(final Context context) {
        final String xClientInfo =
                String.format("%s=%s", APP_ID_KEY, context.getApplicationContext().getResources().getString(R.string.client_id));
        // The whole key=value pair is encoded, so the '=' is sent as %3D.
        return Uri.encode(xClientInfo);
    }

    private String getAcceptLanguage(final Context context) {
        return context.getResources().getString(R.string.melidriver_language);
    }

    private String getModel() {
        return Build.MODEL;
    }

    private String sanitizeDeviceModel(final String model) {

        if (model == null) {
            return UNKNOWN_PROPERTY;
        }

        return model
                .replace(';', REPLACE_CHARACTER)
                .replace('/', REPLACE_CHARACTER)
                .replace('(', REPLACE_CHARACTER)
                .replace(')', REPLACE_CHARACTER);
    }

    private String getVersion() {
        return Build.VERSION.RELEASE;
    }

    private String encodeHeader(final String header) {
        return Uri.encode(header);
    }

    public final Request addHeaders(final Context context, final Request request) {

        // A HashMap keeps no fixed order, so the headers are appended in an unspecified order.
        final HashMap<String, String> requestHeaders = new HashMap<>();
        final String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String siteId = MeliDriverAuthenticationSiteManager.getSiteId(context);

        requestHeaders.put(APP_VERSION_KEY, "12.15.9");
        requestHeaders.put(DEVICE_KEY, DEVICE_VALUE);
        requestHeaders.put(PLATFORM_KEY, PLATFORM_VALUE);
        requestHeaders.put(SYSTEM_KEY, SYSTEM_VALUE);
        requestHeaders.put(USER_AGENT_HEADER, getUserAgentHeader(context));
        requestHeaders.put(X_CLIENT_INFO_KEY, getXClientInfo(context));
        requestHeaders.put(ACCEPT_LANGUAGE, getAcceptLanguage(context));
        requestHeaders.put(ZONE_ID, TimeZone.getDefault().getID());

        // Device-Id and Site-Id are only sent when non-null and non-empty; every other header is
        // always set.
        if (!TextUtils.isEmpty(deviceId)) {
            requestHeaders.put(DEVICE_ID_KEY, deviceId);
        }

        if (!TextUtils.isEmpty(siteId)) {
            requestHeaders.put(SITE_KEY, siteId);
        }

        final Request.Builder builder = request.newBuilder();

        for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is kept alongside the new value.
            builder.addHeader(header.getKey(), header.getValue());
        }

        return builder.build();
    }
}
