/*
 * An immutable serializable description of a select control: a list of option strings, an int
 * default value and an optional hint. It also carries the observed and postable event maps and the
 * style, which it returns through getObservedEvents, getPostableEvents and getStyle. Equality,
 * hash and string form cover all six fields. SelectFormComponentData holds one of these as its
 * select field.
 */
package com.tortadex.pickup.model.component;

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

import java.util.List;
import java.util.Map;

@Model
public final class SelectComponentData implements ComponentDataProtocol {
    private final int defaultValue;
    private final String hint;
    private final Map<String, Map<String, ?>> observedEvents;
    private final Map<String, String> postableEvents;
    private final List<String> values;
    private final ComponentStyle style;

    public SelectComponentData(List<String> values, int defaultValue, String hint, Map<String, ? extends Map<String, ? extends Object>> observedEvents, Map<String, String> postableEvents, ComponentStyle style) {
        // Only values goes through this check; hint, both event maps and style are stored as given
        // and may be null, which is why hashCode guards each of them.
        LandingUtils.checkParameterIsNotNull(values, "values");
        this.values = values;
        this.defaultValue = defaultValue;
        this.hint = hint;
        // The double cast retypes the wildcard parameter to the field's type without checking
        // entries; no copy is made, so the caller's map is shared, as are the other references
        // stored here.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
        this.postableEvents = postableEvents;
        this.style = style;
    }

    public Map<String, Map<String, ?>> getObservedEvents() {
        return this.observedEvents;
    }

    public Map<String, String> getPostableEvents() {
        return this.postableEvents;
    }

    /**
     * Returns the concrete ComponentStyle widened to ComponentStyleProtocol; callers needing
     * ComponentStyle-specific members must cast.
     */
    public ComponentStyleProtocol getStyle() {
        return this.style;
    }

    public final int getDefaultValue() {
        return this.defaultValue;
    }

    public final String getHint() {
        return this.hint;
    }

    public final List<String> getValues() {
        return this.values;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectComponentData)) {
            return false;
        }
        SelectComponentData otherData = (SelectComponentData) obj;
        // Checks the six fields in declaration order, with defaultValue compared by == and the
        // rest through LandingUtils.equalsNullSafe.
        return LandingUtils.equalsNullSafe(this.values, otherData.values) && this.defaultValue == otherData.defaultValue && LandingUtils.equalsNullSafe(this.hint, otherData.hint) && LandingUtils.equalsNullSafe(this.observedEvents, otherData.observedEvents) && LandingUtils.equalsNullSafe(this.postableEvents, otherData.postableEvents) && LandingUtils.equalsNullSafe(this.style, otherData.style);
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals, nullable ones counting
        // 0; int arithmetic wraps on overflow. Example: values hash 1, defaultValue 2, everything
        // else null gives 33, 1023, 31713, 983103, then 30476193.
        return (((((((((this.values.hashCode() * 31) + this.defaultValue) * 31) + (this.hint == null ? 0 : this.hint.hashCode())) * 31) + (this.observedEvents == null ? 0 : this.observedEvents.hashCode())) * 31) + (this.postableEvents == null ? 0 : this.postableEvents.hashCode())) * 31) + (this.style != null ? this.style.hashCode() : 0);
    }

    public String toString() {
        // Prints every field with its name, in constructor order, closing with a parenthesis.
        return CameraOptionsHelper.createStringBuilder("SelectComponentData(values=").append(this.values).append(", defaultValue=").append(this.defaultValue).append(", hint=").append(this.hint).append(", observedEvents=").append(this.observedEvents).append(", postableEvents=").append(this.postableEvents).append(", style=").append(this.style).append(')').toString();
    }
}
