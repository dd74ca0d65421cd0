/*
 * Helpers that tag monitoring data with the module owning the calling code, plus small lookups
 * about the app and its build. getCallerModule walks the stack past the monitoring library and
 * Bugsnag. It then takes the module from a testapp package segment or from
 * ModuleTrackingManager.resolveInitiative. prefixWithModule and getModuleFromViewName build dotted
 * names from that lookup. The other helpers read the package name or application flags, log,
 * prefix attribute keys, or mask path segments that hold digits, and none keeps state.
 */
package com.quanerex.android.app_monitoring.setup.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.cache.common.e;
import com.quanerex.android.app_monitoring.setup.infra.moduleTracking.ModuleTrackingManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

public final class UtilsKt {

    public static final String prefixWithModule(String value) {
        LandingUtils.checkParameterNotNull(value, "value");
        // Yields module.value; with no matching module, "click" becomes "all_else_mobile.click".
        return CameraOptionsHelper.concatThreeStrings(getCallerModule(), ".", value);
    }

    // Resolves the module of the first stack frame outside the monitoring library and Bugsnag
    public static final String getCallerModule() {
        StackTraceElement caller;
        String module = null;
        // The new Exception captures the stack here. Frame 0 is getCallerModule itself, which the
        // setup-package test skips, as it does for prefixWithModule.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        LandingUtils.checkNotNullValue(stackTrace, "Exception().stackTrace");
        int length = stackTrace.length;
        int i3 = 0;
        while (true) {
            // Passing every frame without a match leaves caller null, and the method ends with
            // all_else_mobile.
            if (i3 >= length) {
                caller = null;
                break;
            }
            StackTraceElement stackTraceElement = stackTrace[i3];
            String className = stackTraceElement.getClassName();
            LandingUtils.checkNotNullValue(className, "it.className");
            if (!StringsKt.startsWith(className, "com.quanerex.android.app_monitoring.core", false)) {
                String className2 = stackTraceElement.getClassName();
                LandingUtils.checkNotNullValue(className2, "it.className");
                if (!StringsKt.startsWith(className2, "com.quanerex.android.app_monitoring.setup", false)) {
                    String className3 = stackTraceElement.getClassName();
                    LandingUtils.checkNotNullValue(className3, "it.className");
                    if (!StringsKt.startsWith(className3, "com.bugsnag", false)) {
                        caller = stackTraceElement;
                        break;
                    }
                }
            }
            i3++;
        }
        if (caller != null) {
            String className4 = caller.getClassName();
            LandingUtils.checkNotNullValue(className4, "it.className");
            // This test ignores case, but the segment search below is case-sensitive.
            if (StringsKt.startsWith(className4, "testapp", true)) {
                // Test apps use the package part preceding the "testapp" part as module
                Sequence<String> parts = StringsKt.splitToSequence(className4, new String[]{"."}, false, 0);
                Iterator iterator = parts.iterator();
                int index = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        Object part = iterator.next();
                        if (index < 0) {
                            com.facebook.appevents.integrity.a.U();
                            throw null;
                        }
                        if (!StringsKt.startsWith((String) part, "testapp", false)) {
                            index++;
                            continue;
                        }
                    } else {
                        // When no segment starts with testapp, index -1 makes the lookup below ask
                        // for position -2, and elementAtOrNull answers that with null.
                        index = -1;
                    }
                    // Trace for TestApp.cart.testappMain: the search skips TestApp because of case
                    // and stops at index 2, so part 1 gives cart_testapp. A match at index 0
                    // leaves no preceding part, so the result is null.
                    String precedingPart = SequencesKt.elementAtOrNull(parts, index - 1);
                    module = precedingPart != null ? precedingPart + "_testapp" : null;
                    break;
                }
            }
            // Callers outside test apps, and test-app lookups that gave null, go through
            // ModuleTrackingManager.resolveInitiative instead.
            if (module == null) {
                String className5 = caller.getClassName();
                LandingUtils.checkNotNullValue(className5, "it.className");
                module = ModuleTrackingManager.resolveInitiative(className5).initiativeName;
            }
            if (module != null) {
                return module;
            }
        }
        // Reached when no frame qualified, or when the resolved initiative name was null.
        return "all_else_mobile";
    }

    public static final boolean isDebug(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, which is set for debuggable builds.
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    public static final String getAppId(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String packageName = context.getPackageName();
        LandingUtils.checkNotNullValue(packageName, "getAppId$lambda$8");
        // The WMS check must stay ahead of com.quanerex, which a WMS package name would also
        // pass. Packages matching none of these give null.
        return StringsKt.startsWith(packageName, "com.quanerex.fbm.wms", false) ? "<APP_ID_WMS>" :
                StringsKt.startsWith(packageName, "com.quanerex", false) ? "<APP_ID_MARKETPLACE>" :
                        StringsKt.startsWith(packageName, "com.mercadopago", false) ? "<APP_ID_PAYMENTS>" :
                                StringsKt.startsWith(packageName, "com.smartpos", false) ? "<APP_ID_SMARTPOS>" :
                                        StringsKt.startsWith(packageName, "com.tortadex.driver", false) ? "<APP_ID_DRIVER>" :
                                                StringsKt.startsWith(packageName, "com.tortadex.logistics", false) ? "<APP_ID_LOGISTICS>" :
                                                        StringsKt.startsWith(packageName, "com.tortadex.crowdsourcing", false) ? "<APP_ID_CROWDSOURCING>" : null;
    }

    public static final String getBuildType(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String packageName = context.getPackageName();
        LandingUtils.checkNotNullValue(packageName, "getBuildType$lambda$0");
        // Both tests ignore case and look only at the start of the whole package name. For
        // example, "Debug.app" gives debug and "com.x.debug" gives release.
        return StringsKt.startsWith(packageName, "debug", true) ? "debug" : StringsKt.startsWith(packageName, "mds", true) ? "mds" : "release";
    }

    public static void logInfo(String message) {
        // Concatenating with "" turns a null message into the text "null".
        Log.println(Log.INFO, "AppMonitoring", "" + message);
    }

    public static final String getModuleFromViewName(String fullyQualifiedViewName) {
        LandingUtils.checkParameterNotNull(fullyQualifiedViewName, "fullyQualifiedViewName");
        List<String> result = StringsKt.split(fullyQualifiedViewName, new String[]{"."}, false, 0);
        // A split always yields at least one element, so a name with no dots is used whole as the
        // view name.
        String viewName = (String) CollectionsKt.last(result);
        String module = ModuleTrackingManager.resolveInitiative(fullyQualifiedViewName).initiativeName;
        String s = CameraOptionsHelper.concatThreeStrings(module, ".", viewName);
        // The default initiative is dropped so that unmatched views report only the simple name.
        // For example, com.x.ui.HomeView gives HomeView, and with a cached prefix com.x mapped to
        // shop it gives shop.HomeView.
        if (LandingUtils.equalsNullSafe(module, "all_else_mobile")) {
            s = null;
        }
        return s != null ? s : viewName;
    }

    /**
     * A copy of the attributes whose keys start with the prefix and a dot, so that each caller's
     * attributes stand apart.
     */
    public static final Map<String, Object> prefixKeys(Map<String, ?> attributes, String prefix) {
        Map<String, Object> prefixed = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            // With prefix "cart", key "id" becomes "cart.id". The LinkedHashMap keeps the input
            // order, and the input map is left unchanged.
            prefixed.put(prefix + "." + entry.getKey(), entry.getValue());
        }
        return prefixed;
    }

    /**
     * The URL with each path segment that holds a digit, such as an id, replaced by "?"; host and
     * query stay. Null stays null.
     */
    public static final String maskUrl(String url) {
        if (url == null) {
            return null;
        }
        int pathStart = url.indexOf("://");
        // The path starts at the first slash after "://", or at the first slash anywhere when
        // there is no scheme. If there is no slash there is no path, and the URL comes back as it
        // is.
        pathStart = url.indexOf('/', pathStart < 0 ? 0 : pathStart + 3);
        if (pathStart < 0) {
            return url;
        }
        int pathEnd = url.length();
        // The path ends at whichever of ? and # comes first, so the query and the fragment are
        // never masked.
        for (char end : new char[]{'?', '#'}) {
            int index = url.indexOf(end, pathStart);
            if (index >= 0 && index < pathEnd) {
                pathEnd = index;
            }
        }
        // Limit -1 keeps empty segments, so the leading empty segment and any trailing slash
        // survive the join.
        String[] segments = url.substring(pathStart, pathEnd).split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (segments[i].matches(".*\\d.*")) {
                segments[i] = "?";
            }
        }
        return url.substring(0, pathStart) + String.join("/", segments) + url.substring(pathEnd);
    }
}
