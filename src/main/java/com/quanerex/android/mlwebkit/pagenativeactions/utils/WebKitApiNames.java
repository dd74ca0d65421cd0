/*
 * Collects the shared strings used by page actions. These are "is not available" messages for APIs
 * and objects a page may lack, a validation message for the path argument, and argument key names.
 * The unavailable helper builds each message during static initialization. For example, toolbarApi
 * holds "'WebKit Toolbar API' is not available."
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils;


public final class WebKitApiNames {
    public static final WebKitApiNames INSTANCE;
    public static final String toolbarApi = unavailable("'WebKit Toolbar API'");
    public static final String uiConfigApi = unavailable("'UI Configuration Native API'");
    public static final String permissionsApi = unavailable("'Permissions Native API'");
    public static final String appInfoApi = unavailable("'App Info API'");
    public static final String activityLabel = unavailable("'Activity'");
    public static final String pageContextLabel = unavailable("'WebkitPageFragment context'");
    public static final String trackBuilderLabel = unavailable("'Melidata track builder'");
    /**
     * Unlike the others, this name has no single quotes, so its message reads "WebKit Event Bus
     * API is not available."
     */
    public static final String eventBusApi = unavailable("WebKit Event Bus API");
    public static final String pathErrorLabel = "The 'path' cannot be null or empty and must be of string type.";
    public static final String topicKey = "topic";
    public static final String pathKey = "path";
    public static final String categoryKey = "category";
    public static final String actionKey = "action";
    public static final String eventMethodKey = "event_method";
    /**
     * These aliases reuse the values of pathKey and eventMethodKey, so categoryAliasKey is "path"
     * and actionAliasKey is "event_method".
     */
    public static final String categoryAliasKey = "path";
    public static final String actionAliasKey = "event_method";

    // The message an action returns when the page lacks the API or object it needs
    private static String unavailable(String name) {
        return name + " is not available.";
    }

    static {
        // Static initializers run in source order, so INSTANCE is set after all the message fields
        // above are built.
        WebKitApiNames webKitApiNames = new WebKitApiNames();

        INSTANCE = webKitApiNames;
    }
}
