/*
 * Reports constraint events through Flox. An instance holds the Types it responds to and a list of
 * FloxTrack templates. track does nothing unless the given Type is listed; otherwise it rebuilds
 * each template with the supplied label and value and passes the whole rebuilt list to flox.track
 * in one call. Google Analytics event tracks take the label only when their own label is null,
 * Melidata tracks get both label and value in their event data, and other tracks pass through
 * unchanged. Equality and hashing use only types and tracks.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.tracking.FloxGoogleAnalyticsEventTrack;
import com.quanerex.android.flox.engine.tracking.FloxGoogleAnalyticsEventTrackData;
import com.quanerex.android.flox.engine.tracking.FloxGoogleAnalyticsTrack;
import com.quanerex.android.flox.engine.tracking.FloxGoogleAnalyticsTrackData;
import com.quanerex.android.flox.engine.tracking.FloxMelidataTrack;
import com.quanerex.android.flox.engine.tracking.FloxMelidataTrackData;
import com.quanerex.android.flox.engine.tracking.FloxTrack;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

@Model
public final class ConstraintTracking implements Serializable {

    /**
     * These keys are added to Melidata event data, and any existing entries under them are
     * replaced rather than kept.
     */
    private static final String MELIDATA_LABEL_KEY = "label";
    private static final String MELIDATA_VALUE_KEY = "value";
    public static final ConstraintTrackingCompanion Companion = new ConstraintTrackingCompanion();

    /**
     * Built lazily on the first non-String value. Because the field is transient it is not
     * serialized, so after deserialization it starts as null and is built again when needed.
     */
    private transient Gson _gson;
    private final List<Type> types;
    private final List<FloxTrack<?>> tracks;

    /**
     * IMMEDIATE and TRIGGERED select which calls to track take effect; an instance that lists both
     * responds to either.
     */
    public enum Type {
        IMMEDIATE,
        TRIGGERED;
    }

    /**
     * Both lists are stored by reference through unchecked casts, without copying.
     */
    public ConstraintTracking(List<? extends Type> types, List<? extends FloxTrack<?>> list) {
        LandingUtils.checkParameterNotNull(types, "types");
        LandingUtils.checkParameterNotNull(list, "tracks");
        this.types = (List<Type>) types;
        this.tracks = (List<FloxTrack<?>>) (List) list;
    }

    /**
     * str is the label and obj the value to attach. Only flox and type go through
     * checkParameterNotNull; str and obj may be null.
     */
    public final void track(Flox flox, Type type, String str, Object obj) {
        FloxTrack floxTrack;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(type, "type");
        ConstraintTracking constraintTracking = null;
        // constraintTracking stays null when type is not listed, which skips all the work, so an
        // instance with an empty types list never reports.
        if (this.types.contains(type)) {
            constraintTracking = this;
        }
        if (constraintTracking != null) {
            List<FloxTrack<?>> list = constraintTracking.tracks;
            if (list != null) {
                // The result list is presized to the template count and keeps the templates'
                // order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (FloxTrack<?> floxTrack2 : list) {
                    if (floxTrack2 instanceof FloxGoogleAnalyticsTrack) {
                        FloxGoogleAnalyticsTrack floxGoogleAnalyticsTrack = (FloxGoogleAnalyticsTrack) floxTrack2;
                        FloxGoogleAnalyticsTrackData floxGoogleAnalyticsTrackData = (FloxGoogleAnalyticsTrackData) floxGoogleAnalyticsTrack.getData();
                        // Only event data is rebuilt. Other Google Analytics data is reused as it
                        // is, though it is still wrapped in a new FloxGoogleAnalyticsTrack.
                        if (floxGoogleAnalyticsTrackData instanceof FloxGoogleAnalyticsEventTrack) {
                            FloxGoogleAnalyticsEventTrack floxGoogleAnalyticsEventTrack = (FloxGoogleAnalyticsEventTrack) floxGoogleAnalyticsTrackData;
                            Object data = floxGoogleAnalyticsEventTrack.getData();
                            LandingUtils.checkNotNullValue(data, "trackData.data");
                            FloxGoogleAnalyticsEventTrackData floxGoogleAnalyticsEventTrackData = (FloxGoogleAnalyticsEventTrackData) data;
                            String label = ((FloxGoogleAnalyticsEventTrackData) floxGoogleAnalyticsEventTrack.getData()).getLabel();
                            // The template's own label wins: a template label "step" stays "step",
                            // and str is used only when that label is null.
                            if (label == null) {
                                label = str;
                            }
                            String category = floxGoogleAnalyticsEventTrackData.getCategory();
                            LandingUtils.checkNotNullValue(category, "getCategory()");
                            String action = floxGoogleAnalyticsEventTrackData.getAction();
                            LandingUtils.checkNotNullValue(action, "getAction()");
                            // Category, action and dimensions are copied from the template into a
                            // new object, so the template is not modified here.
                            floxGoogleAnalyticsTrackData = new FloxGoogleAnalyticsEventTrack(floxGoogleAnalyticsEventTrack.getDimensions(), new FloxGoogleAnalyticsEventTrackData(category, action, label));
                        }
                        LandingUtils.checkNotNullValue(floxGoogleAnalyticsTrackData, "when (val trackData = da\u2026se -> trackData\n        }");
                        floxTrack = new FloxGoogleAnalyticsTrack(floxGoogleAnalyticsTrackData);
                    } else if (floxTrack2 instanceof FloxMelidataTrack) {
                        FloxMelidataTrack floxMelidataTrack = (FloxMelidataTrack) floxTrack2;
                        Object data = floxMelidataTrack.getData();
                        LandingUtils.checkNotNullValue(data, "data");
                        FloxMelidataTrackData floxMelidataTrackData = (FloxMelidataTrackData) data;
                        // A missing event map is treated as empty so that label and value can
                        // still be added.
                        Map eventData = ((FloxMelidataTrackData) floxMelidataTrack.getData()).getEventData();
                        if (eventData == null) {
                            eventData = MapsKt.emptyMap();
                        }
                        String label = str == null ? "" : str;
                        // plus returns a new map and overwrites an existing "label" key, unlike
                        // the Google Analytics branch, which keeps the template label.
                        Map labeledEventData = MapsKt.plus(eventData, new Pair(MELIDATA_LABEL_KEY, label));
                        String value;
                        if (obj == null) {
                            value = null;
                        } else {
                            // Strings are used raw, so abc stays abc rather than becoming the
                            // quoted JSON text "abc". Other values go through Gson with underscore
                            // naming, so 42 becomes 42 and a field named zipCode becomes zip_code.
                            if (!(obj instanceof String)) {
                                if (this._gson == null) {
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                                    this._gson = gsonBuilder.create();
                                }
                                Gson gson = this._gson;
                                LandingUtils.checkNotNull(gson);
                                value = gson.toJson(obj);
                            } else {
                                value = (String) obj;
                            }
                        }
                        if (value == null) {
                            value = "";
                        }
                        String path = floxMelidataTrackData.getPath();
                        LandingUtils.checkNotNullValue(path, "getPath()");
                        // Type, path, experiments and local data params are copied from the
                        // template. For example, event data {"step":"zip"} with str "too long" and
                        // obj 7 becomes {"step":"zip","label":"too long","value":"7"}, and a null
                        // obj gives an empty value.
                        floxTrack2 = new FloxMelidataTrack(new FloxMelidataTrackData(floxMelidataTrackData.getType(), path, floxMelidataTrackData.getExperiments(), MapsKt.plus(labeledEventData, new Pair(MELIDATA_VALUE_KEY, value)), floxMelidataTrackData.getLocalDataParams()));
                        floxTrack = floxTrack2;
                    } else {
                        floxTrack = floxTrack2;
                    }
                    arrayList.add(floxTrack);
                }
                // flox.track is called once for each call to this method whose type is listed,
                // even with an empty list when tracks is empty.
                flox.track(arrayList);
            }
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintTracking)) {
            return false;
        }
        ConstraintTracking constraintTracking = (ConstraintTracking) obj;
        // Only types and tracks take part in equality; the cached Gson does not affect it.
        if (!LandingUtils.equalsNullSafe(this.types, constraintTracking.types)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.tracks, constraintTracking.tracks)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same two fields as equals, as the types hash times 31 plus the tracks hash,
        // so equal objects hash alike.
        return this.tracks.hashCode() + (this.types.hashCode() * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ConstraintTracking(types=" + this.types + ", tracks=" + this.tracks + ")";
    }
}
