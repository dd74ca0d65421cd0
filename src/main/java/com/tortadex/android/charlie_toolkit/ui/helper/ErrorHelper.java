/*
 * Shows errors as a full-screen view, a snackbar or a static message, and reports each full-screen
 * or snackbar error as a metric. The show methods are static and take a bit mask i whose set bits
 * discard matching arguments: bit 2 the retry function, bit 4 the error context, bit 8 the screen
 * name. Each method then passes the context's error info, or null, to the display call, and passes
 * the context and name to sendErrorMetric.
 */
package com.tortadex.android.charlie_toolkit.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bugsnag.android.d;
import com.facebook.appevents.iap.k;
import com.tortadex.android.charlie_toolkit.model.ErrorContext;
import com.tortadex.android.metricat.Metric;
import com.tortadex.android.metricat.Metricat;
import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.ui.widgets.ErrorView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class ErrorHelper {
    public static final ErrorHelper instance = new ErrorHelper();

    private ErrorHelper() {
    }

    public static void showFullScreenError(ViewGroup container, Function0 function0, ErrorContext errorContext, String str, int i) {
        ErrorHelper helper = instance;
        ErrorCodeContext noErrorInfo = null;
        // Example: i = 6 sets bits 2 and 4, which discard both function0 and errorContext, so the
        // error shows with no retry and the metric is tagged as network.
        if ((i & 2) != 0) {
            function0 = null;
        }
        if ((i & 4) != 0) {
            errorContext = null;
        }
        String pageName = (i & 8) != 0 ? null : str;
        LandingUtils.checkParameterNotNull(container, "container");
        Function0 retry = function0;
        // Arguments for the display call: a listener that wraps retry only when retry is non-null,
        // and the context's error info or null.
        k.K(container, retry == null ? null : v -> retry.invoke(), errorContext != null ? errorContext.toErrorInfo() : noErrorInfo);
        Context context = container.getContext();
        LandingUtils.checkNotNullValue(context, "container.context");
        // true tags the metric as full screen.
        helper.sendErrorMetric(context, errorContext, pageName, true);
    }

    /**
     * Only bits 4 and 8 of i are read here, because there is no retry argument.
     */
    public static void showErrorSnackbar(ViewGroup viewGroup, ErrorContext errorContext, String str, int i) {
        ErrorHelper helper = instance;
        ErrorCodeContext noErrorInfo = null;
        if ((i & 4) != 0) {
            errorContext = null;
        }
        String screenName = (i & 8) != 0 ? null : str;
        // With no caller action, ViewClickHelper.instance serves as the snackbar's click handler.
        ViewClickHelper viewClickHelper = ViewClickHelper.instance;
        Context context = viewGroup.getContext();
        LandingUtils.checkNotNullValue(context, "container.context");
        ErrorSnackbarHandler.createSnackbar(context, viewGroup, viewClickHelper, errorContext != null ? errorContext.toErrorInfo() : noErrorInfo);
        Context metricContext = viewGroup.getContext();
        LandingUtils.checkNotNullValue(metricContext, "container.context");
        helper.sendErrorMetric(metricContext, errorContext, screenName, false);
    }

    /**
     * The error snackbar with a retry action: the action runs function0. Bits 2, 4 and 8 of i work
     * as in showFullScreenError.
     */
    public static void showErrorSnackbarWithAction(ViewGroup viewGroup, Function0 function0, ErrorContext errorContext, String str, int i) {
        if ((i & 2) != 0) {
            function0 = null;
        }
        if ((i & 4) != 0) {
            errorContext = null;
        }
        String screenName = (i & 8) != 0 ? null : str;
        Function0 retry = function0;
        Context context = viewGroup.getContext();
        // Without a retry function the snackbar falls back to ViewClickHelper.instance, as in
        // showErrorSnackbar; with one, it gets a listener that invokes retry.
        ErrorSnackbarHandler.createSnackbar(context, viewGroup, retry == null ? ViewClickHelper.instance : v -> retry.invoke(), errorContext != null ? errorContext.toErrorInfo() : null);
        instance.sendErrorMetric(context, errorContext, screenName, false);
    }

    /**
     * Here i is the image passed to setImage, not a mask, and no metric is sent.
     */
    public static void showFullScreenMessage(ViewGroup container, String str, String str2, int i) {
        View view = d.d(container, R.layout.charlie_full_screen_error_layout, container, false);
        ErrorView errorView = (ErrorView) view.findViewById(R.id.charlie_fullscreen_error);

        // The view is added to container only when it holds an ErrorView with id
        // charlie_fullscreen_error.
        if (errorView != null) {
            errorView.setImage(i);
            errorView.setTitle(str);
            errorView.setSubtitle(str2);
            container.addView(view);
        }
    }

    /**
     * Builds the tag list for the error_screen metric. A non-null errorContext gives four tags:
     * module from ownerName, the error code, type server, and is_full_screen. A null one gives
     * three: module from screenName, type network, and is_full_screen. So the type tag shows only
     * whether a context was supplied.
     */
    public final void sendErrorMetric(Context context, ErrorContext errorContext, String screenName, boolean isFullscreen) {
        ArrayList<Metric.Tag> tagsList;
        if (errorContext != null) {
            Pair[] pairs = new Pair[4];
            pairs[0] = new Pair<>("module", errorContext.ownerName);
            pairs[1] = new Pair<>("code", String.valueOf(errorContext.errorCode));
            pairs[2] = new Pair<>("type", "server");
            pairs[3] = new Pair<>("is_full_screen", String.valueOf(isFullscreen));
            Map map = MapsKt.mapOf(pairs);
            // Kotlin's mapOf keeps insertion order, so the tags come out in the order the pairs
            // were listed.
            tagsList = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                tagsList.add(new Metric.Tag((String) entry.getKey(), (String) entry.getValue()));
            }
        } else {
            Pair[] pairs = new Pair[3];
            // String.valueOf turns a null screenName into the text "null", so the module tag value
            // is never null.
            pairs[0] = new Pair<>("module", String.valueOf(screenName));
            pairs[1] = new Pair<>("type", "network");
            pairs[2] = new Pair<>("is_full_screen", String.valueOf(isFullscreen));
            Map map = MapsKt.mapOf(pairs);
            tagsList = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                tagsList.add(new Metric.Tag((String) entry.getKey(), (String) entry.getValue()));
            }
        }

        // Both branches report the same metric name and differ only in their tags.
        Metricat.INSTANCE.sendMetric(context, new Metric("business.app_mobile_shipping.error_screen", tagsList));
    }

}
