/*
 * Turns a request_with_arguments event into a plain Flox request event and delegates it to a
 * RequestPerformer. The new event's type comes from the original id, and tracking is copied over.
 * When data is present, request data is built from the path, base URL, method, and header, path,
 * query and body parameters resolved against this Flox, plus the timeout, loading, error,
 * authentication and storage settings. Headers get extra entries appended: the AddressesApiConfig
 * environment headers, a version header, the upper-cased device manufacturer and a Google Play
 * services availability flag. The built event gets the path "request" and the original callback.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.content.Context;
import android.os.Build;

import com.quanerex.android.addresses.core.core.AddressesApiConfig;
import com.quanerex.android.addresses.core.core.AddressesServiceHeaderExtras;
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestParameters;
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestWithArgumentsEventData;
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.FloxRequestParameterMapperKt;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventDataBuilder;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.performers.request.RequestPerformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

@FloxKeyArg(
    key = "request_with_arguments",
    dataType = RequestWithArgumentsEventData.class
)
public final class RequestWithArgumentsEventPerformer implements Performer {

    /**
     * One RequestPerformer per performer instance, reused for every perform call.
     */
    public final RequestPerformer requestPerformer = new RequestPerformer();

    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        RequestPerformer performer = requestPerformer;

        FloxEventBuilder floxEventBuilder = new FloxEventBuilder();
        floxEventBuilder.type = floxEvent.getId();
        // getData() is cast directly, so data of another type throws ClassCastException. Null data
        // is allowed and yields a request event with a null payload.
        RequestWithArgumentsEventData eventData = (RequestWithArgumentsEventData) floxEvent.getData();

        Object data = null;
        if (eventData != null) {
            RequestEventDataBuilder requestEventDataBuilder = new RequestEventDataBuilder();
            requestEventDataBuilder.path = eventData.getPath();
            RequestParameters requestParameters = eventData.getParams();
            List headerParameters = null;
            if (requestParameters != null) {
                Iterable<? extends FloxValue> floxValues = requestParameters.getHeaderParams();
                if (floxValues != null) {
                    Collection result = new ArrayList<>();
                    // Each FloxValue can map to several request parameters, and addAll flattens
                    // them into one list; a value that maps to an empty collection adds nothing.
                    for (FloxValue it : floxValues) {
                        CollectionsKt.addAll(result, FloxRequestParameterMapperKt.toFloxRequestParameters(it, flox));
                    }
                    headerParameters = (List) result;
                }
            }
            // Normalised to an empty list so the extra headers below are appended even when no
            // header params are configured.
            if (headerParameters == null ) {
                headerParameters = kotlin.collections.CollectionsKt.emptyList();
            }
            // Order of the final header list: configured headers, then environment headers, then
            // the version header, then manufacturer, then the Play services flag.
            List headersToAdd = kotlin.collections.CollectionsKt.plus(
                kotlin.collections.CollectionsKt.plus(
                    headerParameters,
                    FloxRequestParameterMapperKt.toFloxRequestParameterList(
                        kotlin.collections.MapsKt.toList(
                            AddressesApiConfig.environment.getHeaders()
                        )
                    )
                ),
                FloxRequestParameterMapperKt.toFloxRequestParameter(
                    new kotlin.Pair<>(
                        "X-Addresses-Version",
                        "9.2.0"
                    )
                )
            );

            AddressesServiceHeaderExtras addressesServiceHeaderExtras = AddressesServiceHeaderExtras.INSTANCE;

            String rawManufacturer = Build.MANUFACTURER;
            Locale defaultLocal = Locale.getDefault();

            // Upper-cased with the default locale, so a manufacturer reported as samsung is sent
            // as SAMSUNG.
            String manufacturer = rawManufacturer.toUpperCase(defaultLocal);

            List manufacturerRequestParameter = kotlin.collections.CollectionsKt.plus(headersToAdd, FloxRequestParameterMapperKt.toFloxRequestParameter(
                new kotlin.Pair<>(
                    "manufacturer",
                    manufacturer
                )
            ));

            // The Play services check uses whatever context Flox reports when the event is
            // performed.
            Context currentContext = flox.getCurrentContext();

            Object isGooglePlayServicesAvailableRequestParameter = FloxRequestParameterMapperKt.toFloxRequestParameter(
                new kotlin.Pair<>(
                    "google-play-services-available",
                    addressesServiceHeaderExtras.isGooglePlayServicesAvailable(currentContext)
                )
            );

            requestEventDataBuilder.headers =
                kotlin.collections.CollectionsKt.plus(manufacturerRequestParameter, isGooglePlayServicesAvailableRequestParameter);

            RequestParameters requestParameters1 = eventData.getParams();
            // Unlike headers, path, query and body params stay null when none are configured
            // rather than becoming empty lists.
            List pathParamsValues = null;
            if (requestParameters1 != null) {
                Iterable<? extends FloxValue> floxValues = requestParameters1.getPathParams();
                if (floxValues != null) {
                    Collection result = new ArrayList<>();
                    for (FloxValue it : floxValues) {
                        // Path and query values use the string-value mapper, while header and body
                        // values use toFloxRequestParameters.
                        CollectionsKt.addAll(result, FloxRequestParameterMapperKt.toFloxRequestParametersWithStringValue(it, flox));
                    }
                    pathParamsValues = (List) result;
                }
            }
            requestEventDataBuilder.pathParams = pathParamsValues;
            RequestParameters requestParameters2 = eventData.getParams();
            List queryParams = null;
            if (requestParameters2 != null) {
                Iterable<? extends FloxValue> floxValues = requestParameters2.getQueryParams();
                if (floxValues != null) {
                    Collection result = new ArrayList<>();
                    for (FloxValue it : floxValues) {
                        CollectionsKt.addAll(result, FloxRequestParameterMapperKt.toFloxRequestParametersWithStringValue(it, flox));
                    }
                    queryParams = (List) result;
                }
            }
            requestEventDataBuilder.queryParams = queryParams;
            RequestParameters requestParameters3 = eventData.getParams();
            List bodyParams = null;
            if (requestParameters3 != null) {
                Iterable<? extends FloxValue> floxValues = requestParameters3.getBodyParams();
                if (floxValues != null) {
                    Collection result = new ArrayList<>();
                    for (FloxValue it : floxValues) {
                        CollectionsKt.addAll(result, FloxRequestParameterMapperKt.toFloxRequestParameters(it, flox));
                    }
                    bodyParams = (List) result;
                }
            }

            requestEventDataBuilder.bodyParams = bodyParams;
            // These settings are copied from the event data without any mapping.
            requestEventDataBuilder.timeout = eventData.getTimeout();
            requestEventDataBuilder.loadingMode = eventData.getLoadingMode();
            requestEventDataBuilder.loadingEvents = eventData.getOnLoading();
            requestEventDataBuilder.errorMode = eventData.getErrorMode();
            requestEventDataBuilder.errorEvents = com.facebook.appevents.integrity.a.w(eventData.getOnError());
            requestEventDataBuilder.authenticationMode = eventData.getAuthenticationMode();
            requestEventDataBuilder.storageSync = eventData.getStorageSync();

            // Base URL and method are passed to create rather than set as builder fields.
            data = requestEventDataBuilder.create(eventData.getBaseUrl(), eventData.getMethod());
        }
        floxEventBuilder.payload = data;
        floxEventBuilder.tracking = floxEvent.getTracking();
        // The callback is handed to the delegate rather than completed here, so completion follows
        // the delegated request.
        performer.perform(flox, floxEventBuilder.withPath("request"), performerCallback);
    }
}
