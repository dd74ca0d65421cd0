/*
 * Holds the data for a select input: a list of option strings, an int defaultValue, an optional
 * hint, an optional style and two event maps. values is the only constructor argument checked as
 * required, and the others are stored as given. hashCode treats null ones as 0, equals covers the
 * same six fields, and the getters return the stored objects without copying.
 */
package com.tortadex.deliver.model.component;

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

@Model
public final class SelectComponentData implements ComponentDataProtocol {
    /**
     * This is a plain int, so equals compares it with != and hashCode adds it directly rather than
     * calling hashCode on it.
     */
    private final int defaultValue;
    private final String hint;
    private final Map<String, Map<String, ?>> observedEvents;
    private final Map<String, String> postableEvents;
    private final ComponentStyle style;
    private final List<String> values;

    /**
     * Only values goes through checkNotNullParameter; hint, both event maps and style may be null.
     * Here observedEvents comes before postableEvents, the reverse of KeywordGroupRowData's
     * constructor, so check the order when building one.
     */
    public SelectComponentData(List<String> values, int defaultValue, String hint, Map<String, ? extends Map<String, ?>> observedEvents, Map<String, String> postableEvents, ComponentStyle style) {
        LandingUtils.checkNotNullParameter(values, "values");
        this.values = values;
        this.defaultValue = defaultValue;
        this.hint = hint;
        // The cast only widens the static generic type; the caller's map object itself is kept.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
        this.postableEvents = postableEvents;
        this.style = style;
    }

    @Override
    public ComponentStyleProtocol getStyle() {
        return this.style;
    }

    @Override
    public int hashCode() {
        // The hash starts from values and defaultValue, then folds in hint, observedEvents,
        // postableEvents and style, each step multiplying by 31 and wrapping on overflow. Example:
        // values hashing to 1, defaultValue 2 and every optional field null give 1023, then 31713,
        // 983103 and 30476193, and the style step adds 0.
        int defaultValueHash = ((this.values.hashCode() * 31) + this.defaultValue) * 31;
        String hint = this.hint;
        int hintHash = (defaultValueHash + (hint != null ? hint.hashCode() : 0)) * 31;
        Map<String, Map<String, ?>> observedEvents = this.observedEvents;
        int observedEventsHash = (hintHash + (observedEvents != null ? observedEvents.hashCode() : 0)) * 31;
        Map<String, String> postableEvents = this.postableEvents;
        int postableEventsHash = (observedEventsHash + (postableEvents != null ? postableEvents.hashCode() : 0)) * 31;
        ComponentStyle style = this.style;
        return postableEventsHash + (style != null ? style.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectComponentData) {
                SelectComponentData selectComponentData = (SelectComponentData) obj;
                // defaultValue is compared as an int, and the other five fields go through
                // LandingUtils.areEqual. These are the same six fields hashCode mixes.
                if (!LandingUtils.areEqual(this.values, selectComponentData.values) || this.defaultValue != selectComponentData.defaultValue || !LandingUtils.areEqual(this.hint, selectComponentData.hint) || !LandingUtils.areEqual(this.observedEvents, selectComponentData.observedEvents) || !LandingUtils.areEqual(this.postableEvents, selectComponentData.postableEvents) || !LandingUtils.areEqual(this.style, selectComponentData.style)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, e.g. SelectComponentData(values=[a, b],
        // defaultValue=0, hint=null, …). A null field appears as "null".
        return unnamed.CameraOptionsHelper.createStringBuilder("SelectComponentData(values=").append(this.values).append(", defaultValue=").append(this.defaultValue).append(", hint=").append(this.hint).append(", observedEvents=").append(this.observedEvents).append(", postableEvents=").append(this.postableEvents).append(", style=").append(this.style).append(')').toString();
    }

    public final int getDefaultValue() {
        return this.defaultValue;
    }

    public final String getHint() {
        return this.hint;
    }

    /**
     * Raw List return type; it returns the list given to the constructor, so any change made
     * through it also shifts this object's equals and hashCode.
     */
    public final List getValues() {
        return this.values;
    }

    @Override
    public Map getObservedEvents() {
        return this.observedEvents;
    }

    @Override
    public Map getPostableEvents() {
        return this.postableEvents;
    }
}
