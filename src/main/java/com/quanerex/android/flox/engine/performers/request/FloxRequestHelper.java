/*
 * Builds and performs the flox events that follow a request. The overlay helpers make show_overlay
 * and hide_overlay events around a container brick. hideLoading sends the hide event for the
 * loading container. handleRequestError picks its message by whether a response came back, then
 * picks the error display from the event's error mode, and in every mode performs the event's
 * error events last.
 */
package com.quanerex.android.flox.engine.performers.request;

import android.content.Context;
import android.text.TextUtils;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.ShowSnackBarEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowSnackBarParams;
import com.quanerex.android.flox.engine.event_data_models.SnackBarDuration;
import com.quanerex.android.flox.engine.event_data_models.SnackBarStyle;
import com.quanerex.android.flox.engine.event_data_models.overlay.HideOverlayBuilder;
import com.quanerex.android.flox.engine.event_data_models.overlay.HideOverlayEventData;
import com.quanerex.android.flox.engine.event_data_models.overlay.OverlayBuilder;
import com.quanerex.android.flox.engine.event_data_models.overlay.OverlayEventData;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.Action;
import com.quanerex.android.flox.engine.flox_models.BrickFields;
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickData;
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickFields;
import com.tortadex.driver.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The loading and error steps of a request event. A "fullscreen" loading mode (or
 * "fullscreen_without_hide") shows the "default_loading" brick as the overlay of the current
 * brick; an error shows the "default_error" brick there ("fullscreen", the default error mode) or
 * a snackbar ("snackbar"), both offering to send the request again, and then runs the event's
 * error events.
 */
public final class FloxRequestHelper {

    private FloxRequestHelper() {
    }

    /**
     * True for both overlay modes, so hideLoading also sends a hide event for
     * "fullscreen_without_hide"; any other mode, null included, gives false.
     */
    public static boolean isOverlayLoading(String loadingMode) {
        return "fullscreen".equals(loadingMode) || "fullscreen_without_hide".equals(loadingMode);
    }

    /**
     * Only builds the show_overlay event, putting brickId over containerBrickId; the caller
     * performs it or places it in an action.
     */
    public static FloxEvent createShowOverlayEvent(String brickId, String containerBrickId) {
        OverlayBuilder overlayBuilder = new OverlayBuilder();
        overlayBuilder.brickId = brickId;
        overlayBuilder.containerBrickId = containerBrickId;
        FloxEventBuilder eventBuilder = new FloxEventBuilder();
        eventBuilder.payload = new OverlayEventData(overlayBuilder);
        return eventBuilder.withPath("show_overlay");
    }

    /**
     * handleRequestError puts this event first in the fullscreen retry, so the error overlay goes
     * before the request is sent again.
     */
    public static FloxEvent createHideOverlayEvent(String containerBrickId) {
        HideOverlayBuilder hideOverlayBuilder = new HideOverlayBuilder();
        hideOverlayBuilder.containerBrickId = containerBrickId;
        FloxEventBuilder eventBuilder = new FloxEventBuilder();
        eventBuilder.payload = new HideOverlayEventData(hideOverlayBuilder);
        return eventBuilder.withPath("hide_overlay");
    }

    /**
     * Hides the loading overlay that an overlay loading mode put on the loading container.
     */
    public static void hideLoading(Flox flox, String loadingMode) {
        // Without a loading container brick no hide event is sent, even in an overlay mode.
        String container = flox.getLoadingContainerBrick();
        if (isOverlayLoading(loadingMode) && container != null) {
            flox.performEvent(createHideOverlayEvent(container));
        }
    }

    /**
     * The event's data must be a RequestEventData or the cast throws; the same event is reused as
     * the retry, so resending it repeats the whole request.
     */
    public static void handleRequestError(Flox flox, FloxEvent event, Response response) {
        RequestEventData data = (RequestEventData) event.getData();
        String errorMode = data.getErrorMode();
        Context context = flox.getCurrentContext();
        // No response at all means the network failed; any response is a server error.
        String message = context.getString(response == null
                ? R.string.ui_components_errorhandler_snackbar_network_error
                : R.string.ui_components_errorhandler_snackbar_server_error);
        String buttonLabel = context.getString(R.string.ui_components_errorhandler_button_label);
        // A null or empty error mode counts as fullscreen. Example: errorMode "toast" matches
        // neither branch, so nothing is shown, yet the error events below still run.
        if (TextUtils.isEmpty(errorMode) || "fullscreen".equals(errorMode)) {
            String currentBrick = flox.getCurrentBrick();
            ErrorBrickFields errorFields = new ErrorBrickFields();
            errorFields.title = message;
            // The button removes this error overlay, then sends the request again.
            errorFields.action = createAction(buttonLabel,
                    Arrays.asList(createHideOverlayEvent(currentBrick), event));
            FloxBrickBuilder brickBuilder = new FloxBrickBuilder();
            brickBuilder.content = new ErrorBrickData(errorFields);
            // The error brick is registered under "default_error" and then shown by that id over
            // the current brick.
            flox.registerBricksInDatasource(
                    Collections.singletonList(brickBuilder.withIdAndType("default_error", "error")));
            flox.performEvent(createShowOverlayEvent("default_error", currentBrick));
        } else if ("snackbar".equals(errorMode)) {
            ShowSnackBarParams snackBarParams = new ShowSnackBarParams();
            snackBarParams.text = message;
            // Unlike the fullscreen retry, the snackbar's action only resends the event, as there
            // is no overlay to hide.
            snackBarParams.duration = SnackBarDuration.LONG;
            snackBarParams.style = SnackBarStyle.ERROR;
            snackBarParams.action = createAction(buttonLabel, Collections.singletonList(event));
            FloxEventBuilder eventBuilder = new FloxEventBuilder();
            eventBuilder.payload = new ShowSnackBarEventData(snackBarParams);
            flox.performEvent(eventBuilder.withPath("show_snackbar"));
        }
        // Runs in every mode, after any error display.
        flox.performEvents(data.getErrorEvents());
    }

    /**
     * Wraps a button label and the events it performs in the BrickFields that an Action is built
     * from.
     */
    private static Action createAction(String label, List<FloxEvent> events) {
        BrickFields fields = new BrickFields();
        fields.label = label;
        fields.items = events;
        return new Action(fields);
    }
}
