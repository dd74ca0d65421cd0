/*
 * Common base for step models: it holds the step's ui type, id, components keyed by string, the
 * listed component order and optional connections. Each subclass supplies its own payload through
 * getData. Subclasses call this constructor and writeToParcel before handling their data, so the
 * field order here fixes the start of every step parcel. The two tracking getters walk the
 * payload's track objects and return null at the first missing link instead of throwing.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Model
public abstract class BaseStepDTO implements MeliParcelable {

    /**
     * Maps the JSON key ui_type onto this field; the plain field name would not match it.
     */
    @SerializedName(value = "ui_type")
    private final String uiType;
    private final String id;
    private final Map<String, ComponentDTO> components;
    @SerializedName(value = "component_order")
    private final List<String> componentOrder;
    /**
     * Not final because it stays null when the parcel holds no connections.
     */
    private Map<String, ConnectionDTO> connections;

    /**
     * Each subclass returns its own payload type here; toString and the tracking getters all go
     * through this call.
     */
    public abstract StepDataDTO getData();

    /**
     * Reads, in order: ui type, id, the component count and that many key and value pairs, the
     * order list, then the connection count and its pairs. components is always created, even for
     * a count of 0, while connections stays null for 0.
     */
    public BaseStepDTO(Parcel source) {
        this.uiType = source.readString();
        this.id = source.readString();
        final int componentsSize = source.readInt();
        this.components = new LinkedHashMap<>(componentsSize);
        for (int i = 0; i < componentsSize; i++) {
            this.components.put(source.readString(), source.readParcelable(ComponentDTO.class.getClassLoader()));
        }
        this.componentOrder = source.createStringArrayList();
        final int connectionsSize = source.readInt();
        if (connectionsSize > 0) {
            this.connections = new LinkedHashMap<>(connectionsSize);
            for (int i = 0; i < connectionsSize; i++) {
                this.connections.put(source.readString(), source.readParcelable(ConnectionDTO.class.getClassLoader()));
            }
        }
    }

    /**
     * Prefers the payload's own GA category, and only when that is null falls back to tracks, then
     * analytics track, then event, then category. For example, a payload with no GA category but
     * an event category of "scan" yields "scan", and a null payload yields null.
     */
    public String getGAStepCategory() {
        if (getData() == null) {
            return null;
        }

        if (getData().getGaTrackCategory() != null) {
            return getData().getGaTrackCategory();
        }

        if (
                getData().getTracks() != null &&
                        getData().getTracks().getAnalyticsTrack() != null &&
                        getData().getTracks().getAnalyticsTrack().getEvent() != null &&
                        getData().getTracks().getAnalyticsTrack().getEvent().getCategory() != null
        ) {
            return getData().getTracks().getAnalyticsTrack().getEvent().getCategory();
        }

        return null;
    }

    /**
     * Returns the page view path under the payload's tracks and Melidata track, or null as soon as
     * the payload or any object along that chain is null.
     */
    public String getTrackBasePath() {
        if (
                getData() == null
                        || getData().getTracks() == null
                        || getData().getTracks().getMelidataTrack() == null
                        || getData().getTracks().getMelidataTrack().getPageView() == null
                        || getData().getTracks().getMelidataTrack().getPageView().getPath() == null
        ) {
            return null;
        }
        return getData().getTracks().getMelidataTrack().getPageView().getPath();
    }

    @Override
    public String toString() {
        return "StepDTO{" +
                "uiType='" + uiType + '\'' +
                ", id='" + id + '\'' +
                ", components=" + components +
                ", componentOrder=" + componentOrder +
                ", connections=" + connections +
                ", data=" + getData() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uiType);
        dest.writeString(id);
        // components must be non-null here. A step built from a parcel always has it, but a null
        // map would throw NullPointerException on size().
        dest.writeInt(components.size());
        for (Map.Entry<String, ComponentDTO> componentEntry : components.entrySet()) {
            dest.writeString(componentEntry.getKey());
            dest.writeParcelable(componentEntry.getValue(), flags);
        }
        dest.writeStringList(componentOrder);
        // A null map is written as a count of 0, which the constructor turns back into null, so an
        // empty map also comes back as null.
        dest.writeInt(getConnections() == null ? 0 : getConnections().size());
        if (getConnections() != null) {
            for (Map.Entry<String, ConnectionDTO> connectionEntry : getConnections().entrySet()) {
                dest.writeString(connectionEntry.getKey());
                dest.writeParcelable(connectionEntry.getValue(), flags);
            }
        }
    }

    public List<String> getComponentOrder() {
        return componentOrder;
    }

    public Map<String, ComponentDTO> getComponents() {
        return components;
    }

    public Map<String, ConnectionDTO> getConnections() {
        return connections;
    }

    public String getId() {
        return id;
    }

    public String getUiType() {
        return uiType;
    }
}
