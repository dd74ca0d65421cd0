package com.tortadex.driver.util.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import com.google.android.material.snackbar.Snackbar;

import com.tortadex.driver.R;
import com.tortadex.driver.model.tracks.TrackContextData;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.ui.widgets.ErrorView;
import com.quanerex.android.ui.widgets.MeliSnackbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that show request errors as a full ErrorView or as a Snackbar. Each one also
 * sends a page or event track.
 */
public final class UIErrorHandler {

    private static final String TRACK_ERROR_TYPE_CONNECTION = "connection";
    private static final String TRACK_ERROR_TYPE_GENERIC = "generic";

    public interface ErrorListener {
        void onRetry ();

        void onClose ();
    }

    public interface ErrorScreenConfig {
        String getTitle ();

        String getSubtitle ();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorActionType {
        int ERROR_ACTION_RETRY = 0;
        int ERROR_ACTION_CLOSE = 1;
        int ERROR_NO_ACTION = 2;
    }

    private UIErrorHandler () {
    }

    /**
     * Shows an error view that covers a viewgroup which contains a retry button
     *
     * @param exception  the exception to get the error from
     * @param parent     the parent where we will add the error view
     * @param pageName   step id sent with the error tracking
     */
    @SuppressLint("RestrictedApi")
    public static void showErrorScreen (final RequestException exception, final ViewGroup parent, final String pageName) {
        // A null listener means the error view gets no retry button.
        showErrorScreen(exception, parent, null, pageName);
    }

    /**
     * Shows an error view that covers a viewgroup which contains a retry button
     *
     * @param exception  the exception to get the error from
     * @param parent     the parent where we will add the error view
     * @param errorListener listener for error state actions
     * @param pageName   step id sent with the error tracking
     */
    @SuppressLint("RestrictedApi")
    public static void showErrorScreen (final RequestException exception, final ViewGroup parent,
                                        final ErrorListener errorListener, final String pageName) {
        // The type is derived once and then drives the texts, the icon and the tracking alike.
        final @ErrorType int errorType = ErrorUtils.getErrorType(exception);
        final ErrorScreenConfig config = getErrorScreenConfig(parent.getContext(), errorType);
        showErrorScreen(errorType, parent, config, errorListener);
        // Tracking runs after the view is added. Every call both adds a new view and tracks a
        // page.
        trackErrorPage(errorType, parent, pageName);
    }

    private static void trackErrorPage(@ErrorType int errorType, ViewGroup parent, String pageName) {
        // Only NETWORK is tracked as "connection"; SERVER, CLIENT and CANCELED all become
        // "generic".
        String errorValue = (ErrorType.NETWORK == errorType) ? TRACK_ERROR_TYPE_CONNECTION : TRACK_ERROR_TYPE_GENERIC;
        List<TrackContextData> analyticsDimensions = createAnalyticsDimensions(errorValue);
        List<TrackContextData> eventData = createMelidataEventData(errorValue, pageName);
        TrackDTO trackDTO = TrackBuilder.createPageTrack("/logistics/error", eventData, analyticsDimensions);
        FlowTracker.getTrackerInstance().trackPage(parent.getContext(), trackDTO);
    }

    /**
     * Shows an error view that covers a viewgroup which contains a retry button
     *
     * @param errorType Error type that will be used to decide what message we will show/
     * @param parent    The parent where the error view is added.
     * @param errorScreenConfig  Mandatory screen config object that decides which message is shown
     * @param errorListener listener for the retry button; if null, no button is shown
     */
    @SuppressLint("RestrictedApi")
    private static void showErrorScreen (final @ErrorType int errorType, final ViewGroup parent,
        final ErrorScreenConfig errorScreenConfig, final ErrorListener errorListener) {

        // Each call adds a fresh ErrorView on top of the parent's children. Nothing here removes
        // an earlier one.
        final ErrorView errorView = new ErrorView(parent.getContext());
        //Build error view
        buildErrorView(errorScreenConfig, errorType, errorView);

        //Set retry button if required
        if (null != errorListener) {
            errorView.setButton(errorView.getContext().getString(R.string.melidriver_error_view_button_label),
                    v -> retryAndRemoveView(errorListener, parent, errorView, v));
        }
        errorView.setVisibility(View.VISIBLE);
        parent.addView(errorView);
    }

    private static ErrorScreenConfig getErrorScreenConfig (Context context, @ErrorType int errorType) {
        final String title;
        final String subtitle;
        // Only NETWORK gets the network texts; CLIENT, SERVER and CANCELED share the server texts.
        if (ErrorType.NETWORK == errorType) {
            title = context.getString(R.string.melidriver_error_view_network_title);
            subtitle = context.getString(R.string.melidriver_error_view_network_subtitle);
        } else {
            title = context.getString(R.string.melidriver_error_view_server_title);
            subtitle = context.getString(R.string.melidriver_error_view_server_subtitle);
        }
        // The strings are resolved once here, and the returned config never reads resources again.
        return new ErrorScreenConfig() {
            @Override
            public String getTitle () {
                return title;
            }

            @Override
            public String getSubtitle () {
                return subtitle;
            }
        };
    }

    /**
     * Shows an error view that covers a viewgroup which contains a retry button
     *
     * @param errorType Error type that will be used to decide what message we will show
     * @param parent    The parent where the error view is added.
     * @param errorListener listener for the retry button; if null, no button is shown
     * @param pageName  step id sent with the error tracking
     */
    public static void showErrorScreen (@ErrorType int errorType, ViewGroup parent, ErrorListener errorListener,
                                        String pageName) {
        final ErrorScreenConfig errorScreenConfig = getErrorScreenConfig(parent.getContext(), errorType);

        // Same flow as the RequestException overload, for callers that already know the type.
        showErrorScreen(errorType, parent, errorScreenConfig, errorListener);

        trackErrorPage(errorType, parent, pageName);
    }

    /**
     * Shows a message error as a SnackBar.
     *
     * @param errorState error state object
     * @param rootView   root view to get the instance of {@link Context}
     * @param listener   listener for the retry action; if null, no action is shown
     * @param pageName   step id sent with the error tracking
     * @return {@link MeliSnackbar} the snackbar error
     */
    public static MeliSnackbar showMessageError (final ErrorState errorState, final View rootView,
                                      final ErrorListener listener, String pageName) {

        // Tracking happens before the snackbar is built, so the event is recorded even if showing
        // fails.
        @ErrorType int errorType = errorState.getErrorType();
        String eventLabel = (ErrorType.NETWORK == errorType) ? TRACK_ERROR_TYPE_CONNECTION: TRACK_ERROR_TYPE_GENERIC;
        trackErrorEvent(eventLabel, rootView.getContext(), pageName);

        final MeliSnackbar snackbar;
        String message;

        // A missing or empty server message falls back to the type's screen title, e.g. the
        // network title for NETWORK.
        if (null == errorState.getErrorMessage() //has not error message
                || TextUtils.isEmpty(errorState.getErrorMessage().getMessage()) //empty
                ) {
            message = getErrorScreenConfig(rootView.getContext(), errorType).getTitle();
        } else {
            message = errorState.getErrorMessage().getMessage();
        }
        // This always asks for the retry action. With a null listener the snackbar has no action
        // at all.
        snackbar = showMessageError(message, rootView, listener, ErrorActionType.ERROR_ACTION_RETRY);

        return snackbar;
    }

    /**
     * Click action that notifies the listener to close
     *
     * @param errorListener error listener
     * @param view          the view clicked
     */
    public static void notifyClose (final ErrorListener errorListener, final View view) {
        // errorListener must be non-null; view is not used.
        errorListener.onClose();
    }

    /**
     * Click action that notifies a retry and removes the error view from its parent
     *
     * @param errorListener     error listener
     * @param parent  the errorView's parent
     * @param errorView the error view to remove
     * @param view      the view clicked
     */
    public static void retryAndRemoveView (final ErrorListener errorListener, final ViewGroup parent,
                                            final ErrorView errorView, final View view) {
        // Retry is notified before the view is removed, so if onRetry throws, the error view
        // stays.
        errorListener.onRetry();
        parent.removeView(errorView);
    }

    /**
     * Click action that notifies the listener to retry
     *
     * @param errorListener error listener
     * @param view          the view clicked
     */
    public static void notifyRetry (final ErrorListener errorListener, final View view) {
        // errorListener must be non-null; view is not used.
        errorListener.onRetry();
    }

    private static OnClickListener getCloseOnClick (final ErrorListener errorListener) {
        return new ErrorActionClickListener(errorListener, ErrorActionType.ERROR_ACTION_CLOSE);
    }

    private static OnClickListener getRetryOnClick (final ErrorListener errorListener) {
        return new ErrorActionClickListener(errorListener, ErrorActionType.ERROR_ACTION_RETRY);
    }

    private static void buildErrorView (final ErrorScreenConfig errorScreenConfig,
        final @ErrorType int errorType, final ErrorView errorView) {
        errorView.setTitle(errorScreenConfig.getTitle());
        errorView.setSubtitle(errorScreenConfig.getSubtitle());
        // The icon follows the same NETWORK-or-not split as the texts.
        final @DrawableRes int icon =
                ErrorType.NETWORK == errorType ?
                    R.drawable.melidriver_error_view_network :
                    R.drawable.melidriver_error_view_server;
        errorView.setImage(icon, errorScreenConfig.getTitle());
    }

    /**
     * Shows a message error as a SnackBar with action
     *
     * @param message    message to be displayed
     * @param rootView   root view to get the instance of {@link Context}
     * @param listener   listener for the action; if null, no action is shown
     * @param actionType {@link ErrorActionType} of the action button
     * @return {@link MeliSnackbar} the snackbar error
     */
    public static MeliSnackbar showMessageError (final String message, final View rootView,
                                                     final ErrorListener listener, final int actionType) {
        final OnClickListener actionClick;
        @StringRes
        final int actionText;

        MeliSnackbar snackbar;
        // Without a listener, the snackbar times out and has no action. With one, it stays until
        // dismissed so the action can be used.
        if (listener == null) {
            snackbar = MeliSnackbar.make(rootView, message, Snackbar.LENGTH_SHORT, 2);
        } else {
            snackbar = MeliSnackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE, 2);

            // Only ERROR_ACTION_RETRY gives the retry action. ERROR_ACTION_CLOSE and
            // ERROR_NO_ACTION both get the close action.
            if (ErrorActionType.ERROR_ACTION_RETRY == actionType) {
                actionText = R.string.melidriver_error_message_retry_action;
                actionClick = getRetryOnClick(listener);
            } else {
                actionText = R.string.melidriver_error_message_close_action;
                actionClick = getCloseOnClick(listener);
            }
            String actionLabel = rootView.getContext().getResources().getString(actionText);
            snackbar.delegate.setAction(actionLabel, actionClick);
        }
        // The snackbar is shown before returning, so callers get a live one they can dismiss.
        snackbar.show();
        return snackbar;
    }

    private static List<TrackContextData> createAnalyticsDimensions(String eventLabel) {
        List<TrackContextData> contextDataList = new ArrayList<>();
        TrackContextData contextData = new TrackContextData();
        // The dimension is named "ErrorType" and holds the upper-cased label, e.g. "generic"
        // becomes "GENERIC".
        contextData.setId(6L);
        contextData.setName("ErrorType");
        // Locale.ENGLISH keeps the case mapping independent of the device locale.
        contextData.setValue(eventLabel.toUpperCase(Locale.ENGLISH));
        contextDataList.add(contextData);
        return contextDataList;
    }

    private static List<TrackContextData> createMelidataEventData(String eventLabel, String pageName) {
        List<TrackContextData> eventDataList = new ArrayList<>();
        final String errorTypeKey = "error_type";
        TrackContextData eventData = new TrackContextData();
        eventData.setName(errorTypeKey);
        // Event data holds the lower-cased label plus pageName as given, null included.
        eventData.setValue(eventLabel.toLowerCase(Locale.ENGLISH));
        eventDataList.add(eventData);

        final String errorStepIdKey = "error_step_id";
        TrackContextData stepIdData = new TrackContextData();
        stepIdData.setName(errorStepIdKey);
        stepIdData.setValue(pageName);
        eventDataList.add(stepIdData);

        return eventDataList;
    }

    public static void trackErrorEvent(String eventLabel, Context context, String pageName) {
        List<TrackContextData> analyticsDimensions = createAnalyticsDimensions(eventLabel);
        List<TrackContextData> eventData = createMelidataEventData(eventLabel, pageName);

        final String actionError = "ERROR";
        final String path = "/logistics/error/snackbar";
        // Snackbar errors go as an event to "/logistics/error/snackbar", while error screens go as
        // a page to "/logistics/error".
        TrackDTO trackDTO = TrackBuilder.createEventTrack(actionError, eventLabel, eventData, path, analyticsDimensions, "PACKAGE");
        FlowTracker.getTrackerInstance().trackEvent(context, trackDTO);
    }
}
