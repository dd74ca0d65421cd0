package com.quanerex.android.mlwebkit.pagenativeactions.utils;

import com.facebook.appevents.suggestedevents.a;

public final class WebKitApiNames {
    public static final WebKitApiNames INSTANCE;
    /**
     * Each label keeps its single quotes as written. Only eventBusApi is unquoted.
     */
    public static final String toolbarApi = a.a("'WebKit Toolbar API'");
    public static final String uiConfigApi = a.a("'UI Configuration Native API'");
    public static final String permissionsApi = a.a("'Permissions Native API'");
    public static final String appInfoApi = a.a("'App Info API'");
    public static final String activityLabel = a.b("'Activity'");
    public static final String pageContextLabel = a.b("'WebkitPageFragment context'");
    public static final String trackBuilderLabel = a.b("'Melidata track builder'");
    public static final String eventBusApi = a.a("WebKit Event Bus API");
    public static final String topicKey = a.g("topic");
    public static final String pathKey = a.g("path");
    public static final String categoryKey = a.g("category");
    public static final String actionKey = a.g("action");
    public static final String eventMethodKey = a.g("event_method");
    /**
     * The two alias keys reuse the "path" and "event_method" names, so each resolves to the same
     * argument as its counterpart.
     */
    public static final String categoryAliasKey = a.g("path");
    public static final String actionAliasKey = a.g("event_method");

    static {
        // The single shared instance is created once, when the class loads.
        WebKitApiNames webKitApiNames = new WebKitApiNames();

        INSTANCE = webKitApiNames;
    }
}
