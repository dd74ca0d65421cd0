/*
 * Handles 'track_firebase' requests in two phases. First it validates the parsed arguments. The
 * 'data' map must not be empty and must contain 'event_name', plus 'item_id' for type 'event' or
 * 'screen_name' for type 'view', and the first failed rule becomes the returned error. Then, when
 * a fragment manager is available, it builds a FirebaseTrackerSender for the type, copies the data
 * into it and sends it, returning success. An unknown type, or an IllegalArgumentException from
 * the sender, yields an error result.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.firebase;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * 'track_firebase' action: sends Firebase events and screen views.
 */
public final class FirebaseTrackAction implements PageNativeAction {

    @Override
    public final Object execute(
        final NativeActionRequest action,
        final WebViewApi context,
        final Continuation callback
    ) {
        final PageNativeActionContext pageContext = (PageNativeActionContext) context;
        final FirebaseTrackerArgs args = new FirebaseTrackerArgs(action.args);

        final JsResult error;
        // An empty data map fails here before any key check, so it gets the 'malformed' message
        // rather than the 'event_name' one.
        if (LandingUtils.equalsNullSafe(args.dataMap, MapsKt.emptyMap())) {
            error = JsResult.Companion.error(
                    "The 'data' argument is malformed. "
                        + "Refer the WebKit Documentation to more information.");
        } else if (!args.dataMap.containsKey("event_name")) {
            error = JsResult.Companion.error(
                    "Provide the 'event_name' property in the 'data' object.");
        } else if (LandingUtils.equalsNullSafe(args.getType(), "event")
                && !args.dataMap.containsKey("item_id")) {
            error = JsResult.Companion.error(
                    "Property 'item_id' need to be provided as part of 'data' object argument.");
        } else if (LandingUtils.equalsNullSafe(args.getType(), "view")
                && !args.dataMap.containsKey("screen_name")) {
            error = JsResult.Companion.error(
                    "Property 'screen_name' need to be provided as part of 'data' object argument.");
        } else {
            error = null;
        }

        if (error != null) {
            return error;
        } else if (pageContext.fragmentManager == null) {
            WebKitApiNames instance = WebKitApiNames.INSTANCE;
            return JsResult.Companion.error(WebKitApiNames.activityLabel);
        } else {
            try {
                String type = args.getType();
                if (LandingUtils.equalsNullSafe(type, "event")) {
                    FirebaseTrackerSender sender = new FirebaseTrackerSender(pageContext.fragmentManager);
                    // For events the data map is applied as given; no 'screen_class' parameter is
                    // added.
                    sender.type = "event";
                    sender.applyData(args.dataMap);
                    sender.sendEvent();
                } else {
                    if (!LandingUtils.equalsNullSafe(type, "view")) {
                        // Reached for any type that is neither 'event' nor 'view', including null,
                        // after validation has already passed.
                        return JsResult.Companion.error("The 'type' argument need to be a String. "
                                + "Available options are 'view' or 'event'.");
                    }
                    FirebaseTrackerSender sender = new FirebaseTrackerSender(pageContext.fragmentManager);
                    sender.type = "view";
                    // Views get 'screen_class' set to "WebView" before the page data is applied.
                    sender.putParam("screen_class", "WebView");
                    sender.applyData(args.dataMap);
                    sender.sendEvent();
                }
            } catch (IllegalArgumentException exception) {
                // Sender failures raised as IllegalArgumentException become an error result
                // carrying the exception message; other exceptions propagate.
                return JsResult.Companion.error(exception.getMessage());
            }
            // Reached only after one of the two branches has sent its event.
            return JsResult.Companion.success();
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        return "track_firebase";
    }

    /**
     * @inheritDoc
     */
    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }
}
