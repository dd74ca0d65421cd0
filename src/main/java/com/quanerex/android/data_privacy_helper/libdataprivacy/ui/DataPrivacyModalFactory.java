/*
 * Builds the geolocation consent modal. It loads five localized strings from the activity, joins
 * the two content paragraphs with HTML line breaks, and hands everything to GeolocationModal. The
 * accept action is a CreateGeolocationModalLambda that captures the handler, both dispatchers, the
 * loading overlay, the activity and the success and failure callbacks. Cancel goes straight to
 * onCancel.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.ui;

import androidx.fragment.app.FragmentActivity;

import com.tortadex.driver.R;
import com.quanerex.android.data_privacy_helper.libdataprivacy.handlers.GeoLocationsHandlerImpl;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DataPrivacyModalFactory {

    /**
     * Provides the geolocation modal: its title and content texts are taken from the library's
     * string resources. The accept action receives onSuccess and onFailure; the cancel action
     * runs onCancel.
     */
    public static GeolocationModal createGeolocationModal(final DataPrivacyModalFactory factory,final GeoLocationsHandlerImpl handler,
                                                          final CoroutineDispatcher ioDispatcher,
                                                          final LoadingOverlayHelper loadingScreen,
                                                          final FragmentActivity context,
                                                          final Function0<Unit> onSuccess,
                                                          final Function0<Unit> onCancel,
                                                          final Function0<Unit> onFailure) {
        // The main dispatcher is looked up here rather than passed in, and the accept action
        // captures it together with ioDispatcher.
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        Objects.requireNonNull(factory);
        // onSuccess, onCancel and onFailure are not checked here and are passed on as given.
        LandingUtils.checkParameterNotNull(handler, "handler");
        LandingUtils.checkParameterNotNull(ioDispatcher, "ioDispatcher");
        LandingUtils.checkParameterNotNull(loadingScreen, "loadingScreen");
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(dispatcher, "dispatcher");

        String title = context.getString(R.string.data_privacy_helper_libdataprivacy_global_geoloc_title);
        LandingUtils.checkNotNullValue(title, "context.getString(R.stri…vacy_global_geoloc_title)");

        String primaryContent = context.getString(R.string.data_privacy_helper_libdataprivacy_global_geoloc_content_primary);
        LandingUtils.checkNotNullValue(primaryContent, "context.getString(R.stri…l_geoloc_content_primary)");

        String secondaryContent = context.getString(R.string.data_privacy_helper_libdataprivacy_global_geoloc_content_secondary);
        LandingUtils.checkNotNullValue(secondaryContent, "context.getString(R.stri…geoloc_content_secondary)");

        // Example: a primary text "A" and a secondary text "B" give "A<br/> <br/>B", which
        // GeolocationModal renders through Html.fromHtml as two paragraphs separated by a blank
        // line.
        String content = primaryContent + "<br/> <br/>" + secondaryContent;

        String acceptString = context.getString(R.string.data_privacy_helper_libdataprivacy_global_geoloc_accept);
        LandingUtils.checkNotNullValue(acceptString, "context.getString(R.stri…acy_global_geoloc_accept)");

        String cancelString = context.getString(R.string.data_privacy_helper_libdataprivacy_global_geoloc_cancel);
        LandingUtils.checkNotNullValue(cancelString, "context.getString(R.stri…acy_global_geoloc_cancel)");

        // Arguments follow the GeolocationModal constructor order: title, content, accept label,
        // cancel label, accept action, cancel action. onCancel is passed as is, while onSuccess
        // and onFailure reach the accept action only through the lambda.
        return new GeolocationModal(context, title, content, acceptString, cancelString,
                new CreateGeolocationModalLambda(handler, ioDispatcher, dispatcher,
                        loadingScreen, context, onSuccess, onFailure),
                onCancel);
    }
}
