/*
 * Checks whether the device's current position meets a configured distance comparison against a
 * target point, and reports the outcome through true/false callbacks. validateCondition stores the
 * callbacks, arms a pending flag, shows loading, stamps the request time and asks the location
 * provider for a fix. The provider answers through onLocationUpdated or onLocationNotFound, which
 * accept only the first answer while the flag is set and hold it until delayBeforeLocation ms have
 * passed since the stamp. updateLocation then hides loading, evaluates the distance or tracks the
 * error, and calls callTrue or callFalse.
 */
package com.tortadex.driver.util.conditionhandler;

import android.content.Context;
import android.os.Handler;

import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.condition.actioncondition.LocationConditionDTO;
import com.tortadex.driver.model.condition.actioncondition.LocationConditionDataDTO;
import com.tortadex.driver.model.tracks.TrackContextData;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.model.tracks.melidata.MelidataTrackDataDTO;
import com.tortadex.driver.presenterview.MeliDriverGenericView;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.service.LocationRequestFactoryHightAccuracy;
import com.tortadex.driver.service.MeliDriverLocationMoreAccuracyAndRecentStrategy;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.tortadex.driver.step.scanner.util.ScanTracker;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.tortadex.driver.util.conditionhandler.comparator.distance.ThresholdDistanceComparatorKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.CameraOptionsHelper;

/**
 * Acts as its own location listener, so the provider reports back into the two listener methods
 * below; each validateCondition call replaces the stored callbacks.
 */
public final class ConditionLocationHandler extends ConditionHandler<LocationConditionDTO> implements MeliDriverLocationProvider.LocationListener {
    /**
     * Both callbacks may be null; each is invoked only after a null check.
     */
    private Function0<Unit> callFalse;
    private Function0<Unit> callTrue;
    /**
     * Minimum time in ms between validateCondition and the outcome callback; the constructor sets
     * it to 1500.
     */
    private long delayBeforeLocation;
    private MeliDriverLocationProvider locationProvider;
    /**
     * Set by validateCondition and cleared by the first listener call that sees it, so any further
     * provider answers are ignored until the next validateCondition.
     */
    private boolean pendindEventLocation;
    private final MeliDriverFlowPresenter<?> presenter;
    /**
     * Clock time in ms stamped by validateCondition; getElapsedTime measures from it.
     */
    private long requestTimeInMilis;
    private final TrackDTO trackDTO;

    public ConditionLocationHandler(LocationConditionDTO conditionDTO, Context context, MeliDriverFlowPresenter<?> presenter, TrackDTO trackDTO) {
        super(conditionDTO, context);
        this.presenter = presenter;
        this.trackDTO = trackDTO;
        this.locationProvider = new MeliDriverLocationProvider(false);
        this.delayBeforeLocation = 1500L;
        this.locationProvider.setLocationStrategy(new MeliDriverLocationMoreAccuracyAndRecentStrategy());
        this.locationProvider.setRequestFactory(new LocationRequestFactoryHightAccuracy());
        // With no condition data the provider gets a timeout of 0.
        int i = 0;
        if (conditionDTO.getData() != null) {
            i = conditionDTO.getData().getTimeOutLocation();
        }
        // This first request runs while the pending flag is still false, so its answer is dropped
        // unless validateCondition has armed the flag before it arrives.
        this.locationProvider.obtainCurrentLocation(context, this, i);
    }

    /**
     * Adds the distance to the page view's context data if there is one, otherwise to the event's;
     * with neither, nothing is recorded.
     */
    private final void trackDistance(float distance) {
        if ((this.trackDTO == null || this.trackDTO.getMelidataTrack() == null || this.trackDTO.getMelidataTrack().getPageView() == null) ? false : true) {
            this.trackDTO.getMelidataTrack().getPageView().addContextData("distance", Float.valueOf(distance));
        } else if ((this.trackDTO == null || this.trackDTO.getMelidataTrack() == null ? null : this.trackDTO.getMelidataTrack().getEvent()) != null) {
            this.trackDTO.getMelidataTrack().getEvent().addContextData("distance", Float.valueOf(distance));
        }
    }

    /**
     * Outcome path for a successful fix; loading is hidden before anything else, whatever the
     * result.
     */
    private final void updateLocation(final PositionDTO positionDTO) {
        MeliDriverGenericView meliDriverGenericView = (MeliDriverFlowView) this.presenter.getView();
        if (meliDriverGenericView != null) {
            meliDriverGenericView.hideLoading();
        }
        LocationConditionDataDTO locationConditionDataDTO = getConditionDTO().getData();
        // Without condition data neither callback runs, so the caller gets no answer for this
        // request.
        if (locationConditionDataDTO != null) {
            // A mocked position is tracked but still evaluated like a real one.
            if (positionDTO.isMock()) {
                trackFakeGPSEnable();
            }
            // The device position is the origin and the configured target point is the
            // destination; the result is in meters.
            float distance = ConditionLocationHandlerKt.distanceBetween(positionDTO.getLatitude().doubleValue(), positionDTO.getLongitude().doubleValue(), locationConditionDataDTO.getLatitude(), locationConditionDataDTO.getLongitude());
            // The comparator built for the configured comparison type receives the measured
            // distance first and the configured distance second.
            if (ThresholdDistanceComparatorKt.create(locationConditionDataDTO.getComparisonType()).invoke(distance, locationConditionDataDTO.getDistance())) {
                // Distance is recorded only when the condition passes.
                trackDistance(distance);
                Function0<Unit> callTrue = this.callTrue;
                if (callTrue != null) {
                    callTrue.invoke();
                }
            } else {
                Function0<Unit> callFalse = this.callFalse;
                if (callFalse != null) {
                    callFalse.invoke();
                }
            }
        }
    }

    /**
     * Before any validateCondition the stamp is 0, so this returns the whole current clock time.
     */
    public final long getElapsedTime() {
        return Calendar.getInstance().getTimeInMillis() - this.requestTimeInMilis;
    }

    @Override // com.tortadex.driver.service.MeliDriverLocationProvider.LocationListener
    public void onLocationNotFound(final MeliDriverLocationProvider.LocationError locationError) {
        if (this.pendindEventLocation) {
            this.pendindEventLocation = false;
            final long elapsedTime = getElapsedTime();
            // Example: an answer after 400 ms is posted 1100 ms later; after 2000 ms it runs at
            // once; at exactly 1500 ms it is posted with a delay of 0.
            if (elapsedTime > this.delayBeforeLocation) {
                updateLocation(locationError);
            } else {
                // A no-argument Handler binds to the Looper of the thread this listener is called
                // on.
                new Handler().postDelayed(() -> updateLocation(locationError), this.delayBeforeLocation - elapsedTime);
            }
        }
    }

    @Override // com.tortadex.driver.service.MeliDriverLocationProvider.LocationListener
    public void onLocationUpdated(final PositionDTO positionDTO) {
        if (this.pendindEventLocation) {
            this.pendindEventLocation = false;
            final long elapsedTime = getElapsedTime();
            if (elapsedTime > this.delayBeforeLocation) {
                updateLocation(positionDTO);
            } else {
                new Handler().postDelayed(() -> updateLocation(positionDTO), this.delayBeforeLocation - elapsedTime);
            }
        }
    }

    /**
     * Sends an error event whose context holds the lower-cased error type and message, followed by
     * the page view's event data if present.
     */
    public final void trackError(MeliDriverLocationProvider.LocationError locationError) {
        String concatStrings = CameraOptionsHelper.concatStrings(ScanTracker.getInstance().getBasePath(), "out_of_distance");
        TrackContextData trackContextData = new TrackContextData();
        trackContextData.setName("error_type");
        String errorType = locationError.getErrorType();
        // Both the error type and the error message must be non-null, since each is lower-cased
        // directly.
        String lowerCase = errorType.toLowerCase();
        trackContextData.setValue(lowerCase);
        TrackContextData trackContextData2 = new TrackContextData();
        trackContextData2.setName("error_message");
        String errorMessage = locationError.getErrorMessage();
        String lowerCase2 = errorMessage.toLowerCase();
        trackContextData2.setValue(lowerCase2);
        // The two error entries come first in the list; any page view event data is appended after
        // them.
        ArrayList contextDataList = com.facebook.appevents.integrity.a.b(new TrackContextData[]{trackContextData, trackContextData2});
        List<TrackContextData> eventData = (this.trackDTO == null || this.trackDTO.getMelidataTrack() == null || this.trackDTO.getMelidataTrack().getPageView() == null) ? null : this.trackDTO.getMelidataTrack().getPageView().getEventData();
        if (eventData != null) {
            contextDataList.addAll(eventData);
        }
        // The event path is the scan tracker's base path combined with "out_of_distance", even
        // though it reports a failure to get a location.
        FlowTracker.getTrackerInstance().trackEvent(getContext(), TrackBuilder.createEventTrack(null, null, contextDataList, concatStrings, null, null));
    }

    /**
     * Sends an event under the base path with "enable_fake_gps", carrying the page view's event
     * data or null.
     */
    public final void trackFakeGPSEnable() {
        FlowTracker.getTrackerInstance().trackEvent(getContext(), TrackBuilder.createEventTrack(null, null, (this.trackDTO == null || this.trackDTO.getMelidataTrack() == null || this.trackDTO.getMelidataTrack().getPageView() == null) ? null : this.trackDTO.getMelidataTrack().getPageView().getEventData(), CameraOptionsHelper.concatStrings(ScanTracker.getInstance().getBasePath(), "enable_fake_gps"), null, null));
    }

    @Override // com.tortadex.driver.util.conditionhandler.ConditionHandler
    public void validateCondition(Function0<Unit> callTrue, Function0<Unit> callFalse) {
        this.callTrue = callTrue;
        this.callFalse = callFalse;
        // The flag and the time stamp are set before the request, since the listener methods drop
        // answers when the flag is clear and compute the remaining delay from the stamp.
        this.pendindEventLocation = true;
        this.presenter.showLoading();
        this.requestTimeInMilis = Calendar.getInstance().getTimeInMillis();
        int i = 0;
        if (getConditionDTO().getData() != null) {
            i = getConditionDTO().getData().getTimeOutLocation();
        }
        this.locationProvider.obtainCurrentLocation(getContext(), this, i);
    }

    /**
     * Outcome path when no location is found: hides loading, tracks the error and treats the
     * condition as not met.
     */
    private final void updateLocation(MeliDriverLocationProvider.LocationError locationError) {
        MeliDriverGenericView meliDriverGenericView = (MeliDriverFlowView) this.presenter.getView();
        if (meliDriverGenericView != null) {
            meliDriverGenericView.hideLoading();
        }
        trackError(locationError);
        Function0<Unit> callFalse = this.callFalse;
        if (callFalse != null) {
            callFalse.invoke();
        }
    }

    public final Function0<Unit> getCallFalse() {
        return this.callFalse;
    }

    public final Function0<Unit> getCallTrue() {
        return this.callTrue;
    }

    public final long getDelayBeforeLocation() {
        return this.delayBeforeLocation;
    }

    public final MeliDriverLocationProvider getLocationProvider() {
        return this.locationProvider;
    }

    public final boolean getPendindEventLocation() {
        return this.pendindEventLocation;
    }

    public final MeliDriverFlowPresenter<?> getPresenter() {
        return this.presenter;
    }

    public final long getRequestTimeInMilis() {
        return this.requestTimeInMilis;
    }

    public final TrackDTO getTrackDTO() {
        return this.trackDTO;
    }

    public final void setCallFalse(Function0<Unit> callFalse) {
        this.callFalse = callFalse;
    }

    public final void setCallTrue(Function0<Unit> callTrue) {
        this.callTrue = callTrue;
    }

    /**
     * Read on each listener call, so a change affects answers not yet received.
     */
    public final void setDelayBeforeLocation(long delayBeforeLocation) {
        this.delayBeforeLocation = delayBeforeLocation;
    }

    /**
     * Only later validateCondition calls use the new provider; the strategy and request factory
     * from the constructor were set on the old one.
     */
    public final void setLocationProvider(MeliDriverLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    /**
     * True lets the next provider answer be handled without calling validateCondition; false makes
     * the listeners ignore answers.
     */
    public final void setPendindEventLocation(boolean pendindEventLocation) {
        this.pendindEventLocation = pendindEventLocation;
    }

    /**
     * Moves the reference point for getElapsedTime, and with it the remaining delay before the
     * callbacks run.
     */
    public final void setRequestTimeInMilis(long requestTimeInMilis) {
        this.requestTimeInMilis = requestTimeInMilis;
    }

    @Override // com.tortadex.driver.util.conditionhandler.ConditionHandler
    public void validateCondition(Function1<? super String, Unit> callback) {
    }
}
