/*
 * Holds one delegate whose type depends on the constructor used. Each instance method except
 * toScheduleJson casts the delegate to the one type that method needs, so calling a method on an
 * instance built with another kind of delegate throws ClassCastException. createMeteringRegions
 * builds a list of camera metering regions, and transformRegions and sampleMeteringPoints then
 * work on that list, each returning new lists. The put and serialize methods add to a Gson
 * JsonObject and return all of it as a string after each change. The request callbacks pass
 * results to the view of a SyncViewStep delegate.
 */
package com.quanerex.android.portable_widget.data.remote;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanerex.android.portable_widget.data.services.PortableWidgetService;
import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.RequestCallback;
import com.quanerex.android.registration.core.networking.RequestErrors;
import com.quanerex.android.registration.core.view.StepView;
import com.quanerex.android.registration.core.view.view_steps.SyncViewStep;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;
import com.quanerex.android.remedy.unified_onboarding.core.output.Output;
import com.quanerex.android.scanner.base.internal.ui.FrameCallback;
import com.otaliastudios.cameraview.size.b;

import io.opentelemetry.api.metrics.q;
import io.opentelemetry.api.metrics.r;
import io.opentelemetry.sdk.metrics.s;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PortableWidgetRemoteAdapter implements RequestCallback, FrameCallback, r {

    /**
     * Set once by the constructor: a ReauthErrors instance, a PortableWidgetService, a JsonObject,
     * or any object passed in, such as a region list.
     */
    public final Object delegate;

    public PortableWidgetRemoteAdapter() {
        this.delegate = new com.quanerex.android.security.native_reauth.errors.ReauthErrors();
    }

    public PortableWidgetRemoteAdapter(PortableWidgetService portableWidgetService) {
        this.delegate = portableWidgetService;
    }

    /**
     * The token is added at construction, and the string that putString returns is discarded.
     */
    public PortableWidgetRemoteAdapter(String token) {
        this.delegate = new JsonObject();
        putString("token", token);
    }

    public PortableWidgetRemoteAdapter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Example with width 1000, height 2000 and point (500, 1000): the inner box is 50 by 100, at
     * (475, 950, 525, 1050), with 1000. The outer box is 1.5 times its size, at (462.5, 925,
     * 537.5, 1075), with round(0.1 * 1000) = 100.
     */
    public static PortableWidgetRemoteAdapter createMeteringRegions(b size, PointF point) {
        float viewWidth = size.a;
        float regionWidth = viewWidth * 0.05f;
        float viewHeight = size.b;
        float regionHeight = 0.05f * viewHeight;
        float halfWidth = regionWidth / 2.0f;
        float halfHeight = regionHeight / 2.0f;
        RectF focusRect = new RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight);
        ArrayList<com.otaliastudios.cameraview.metering.a> regions = new ArrayList<>();
        PointF center = new PointF(focusRect.centerX(), focusRect.centerY());
        float focusWidth = focusRect.width();
        float focusHeight = focusRect.height();
        regions.add(new com.otaliastudios.cameraview.metering.a(focusRect, 1000));
        float outerWeight = 0.1f * 1000.0f;
        float outerHalfWidth = focusWidth * 1.5f / 2.0f;
        float outerHalfHeight = (focusHeight * 1.5f) / 2.0f;
        regions.add(new com.otaliastudios.cameraview.metering.a(new RectF(center.x - outerHalfWidth, center.y - outerHalfHeight, center.x + outerHalfWidth, center.y + outerHalfHeight), Math.round(outerWeight)));
        ArrayList clippedRegions = new ArrayList();
        // Clip every region to the bounds of the view
        for (com.otaliastudios.cameraview.metering.a region : regions) {
            RectF viewBounds = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
            RectF clippedRect = new RectF();
            // Boxes near an edge are cut, not moved: point (10, 10) in that view gives an inner
            // box of (-15, -40, 35, 60), which is clipped to (0, 0, 35, 60).
            clippedRect.set(Math.max(viewBounds.left, region.a.left), Math.max(viewBounds.top, region.a.top), Math.min(viewBounds.right, region.a.right), Math.min(viewBounds.bottom, region.a.bottom));
            clippedRegions.add(new com.otaliastudios.cameraview.metering.a(clippedRect, region.b));
        }
        return new PortableWidgetRemoteAdapter(clippedRegions);
    }

    /**
     * Sorts the delegate list in place by the elements' natural ordering, so the stored order
     * changes for later calls, then maps each region through the transform. The result is a
     * subList view of a new list: maxCount 0 gives an empty list, and a negative maxCount makes
     * subList throw.
     */
    public final List sampleMeteringPoints(int maxCount, com.otaliastudios.cameraview.metering.b transform) {
        ArrayList points = new ArrayList();
        Collections.sort((List) this.delegate);
        for (com.otaliastudios.cameraview.metering.a region : (List<com.otaliastudios.cameraview.metering.a>) this.delegate) {
            points.add(transform.a(region.a, region.b));
        }
        return points.subList(0, Math.min(maxCount, points.size()));
    }

    /**
     * Adds or replaces the property under key and returns the whole object serialized, not just
     * the new entry; putObject and putString work the same way.
     */
    public final String putBoolean(String key, boolean value) {
        ((JsonObject) this.delegate).addProperty(key, value);
        return toJsonString();
    }

    public final String putObject(String key, JsonObject value) {
        ((JsonObject) this.delegate).add(key, value);
        return toJsonString();
    }

    public final String putString(String key, String value) {
        ((JsonObject) this.delegate).addProperty(key, value);
        return toJsonString();
    }

    /**
     * Only the map's values are read. Each LabeledOutput adds its value under its getId, other
     * Output kinds are skipped, and a later duplicate id replaces an earlier one. A value that is
     * not an Output throws ClassCastException.
     */
    public final String serializeValues(Map map) {
        for (Output output : (Collection<Output>) map.values()) {
            if (output instanceof LabeledOutput) {
                ((JsonObject) this.delegate).addProperty(output.getId(), ((LabeledOutput) output).getValue());
            }
        }
        return toJsonString();
    }

    public final String toJsonString() {
        return ((JsonObject) this.delegate).toString();
    }

    /**
     * Builds a new object without touching the delegate. With all_day false and two time ranges,
     * opening_hours gets two objects with ordinals 1 and 2. With all_day true the array is still
     * added but empty, while days is left out entirely when isAllWeek is true.
     */
    public final JsonObject toScheduleJson(ScheduleCardModel scheduleCardModel) {
        JsonObject schedule = new JsonObject();
        schedule.addProperty("all_day", scheduleCardModel.isAllDay());
        JsonArray openingHours = new JsonArray();
        if (!scheduleCardModel.isAllDay()) {
            int ordinal = 1;
            for (TimeRangeModel timeRangeModel : (List<TimeRangeModel>) scheduleCardModel.getTimeRanges()) {
                JsonObject timeRange = new JsonObject();
                timeRange.addProperty("open", timeRangeModel.getOpenTime().toString());
                timeRange.addProperty("close", timeRangeModel.getCloseTime().toString());
                timeRange.addProperty("ordinal", ordinal);
                openingHours.add(timeRange);
                ordinal++;
            }
        }
        schedule.add("opening_hours", openingHours);
        if (!scheduleCardModel.isAllWeek()) {
            JsonArray days = new JsonArray();
            for (String dayId : (List<String>) scheduleCardModel.getDays()) {
                JsonObject day = new JsonObject();
                day.addProperty("id", dayId);
                days.add(day);
            }
            schedule.add("days", days);
        }
        return schedule;
    }

    /**
     * Maps the four corners of each rectangle through the transform in the order top-left,
     * top-right, bottom-right, bottom-left, keeps the region's integer, and returns a new adapter
     * over a new list. Each box starts inverted, since -3.4028235E38f equals -Float.MAX_VALUE, so
     * left and top begin above right and bottom.
     */
    public final PortableWidgetRemoteAdapter transformRegions(com.otaliastudios.cameraview.metering.b transform) {
        ArrayList transformedRegions = new ArrayList();
        for (com.otaliastudios.cameraview.metering.a region : (List<com.otaliastudios.cameraview.metering.a>) this.delegate) {
            // Bounding box of the four transformed corners
            RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -3.4028235E38f, -3.4028235E38f);
            PointF corner = new PointF();
            RectF topLeftSource = region.a;
            corner.set(topLeftSource.left, topLeftSource.top);
            PointF mappedTopLeft = transform.b(corner);
            region.a(bounds, mappedTopLeft);
            RectF topRightSource = region.a;
            // Each mapped point is reused as the input for the next corner, so the line before
            // must read it before this set overwrites it.
            mappedTopLeft.set(topRightSource.right, topRightSource.top);
            PointF mappedTopRight = transform.b(mappedTopLeft);
            region.a(bounds, mappedTopRight);
            RectF bottomRightSource = region.a;
            mappedTopRight.set(bottomRightSource.right, bottomRightSource.bottom);
            PointF mappedBottomRight = transform.b(mappedTopRight);
            region.a(bounds, mappedBottomRight);
            RectF bottomLeftSource = region.a;
            mappedBottomRight.set(bottomLeftSource.left, bottomLeftSource.bottom);
            PointF mappedBottomLeft = transform.b(mappedBottomRight);
            region.a(bounds, mappedBottomLeft);
            transformedRegions.add(new com.otaliastudios.cameraview.metering.a(bounds, region.b));
        }
        return new PortableWidgetRemoteAdapter(transformedRegions);
    }

    @Override
    public final q b(String name) {
        return ((s) this.delegate).b(name);
    }

    @Override
    public final void onError(Object result) {
        // A result that is not an Integer throws ClassCastException before the view is reached.
        Integer errorCode = (Integer) result;
        ((SyncViewStep) this.delegate).view.showError(errorCode);
    }

    @Override
    public final void onSuccess(Object result) {
        RegistrationFlow flow = (RegistrationFlow) result;
        ((SyncViewStep) this.delegate).view.onFlowReceived(flow);
    }

    @Override
    public final void release() {
        // Unlike onError, no request value reaches the view: showError gets null.
        StepView view = ((SyncViewStep) this.delegate).view;
        Integer defaultErrorCode = RequestErrors.DEFAULT_ERROR_CODE;
        view.showError(null);
    }
}
