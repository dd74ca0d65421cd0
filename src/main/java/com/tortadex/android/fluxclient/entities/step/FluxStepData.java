/*
 * Holds the typed view of a step's data map produced by FluxStep.getStepData: a background color,
 * a navigation behaviour, observer events, postable events and a header. The constructor checks
 * nothing, so any field may be null. Equality compares the enum by identity and every other field
 * with null-safe equals. In hashCode each null field adds 0, so null handling agrees with equals.
 */
package com.tortadex.android.fluxclient.entities.step;

import com.tortadex.delta_components.model.header.Header;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

@Model
public final class FluxStepData {

    private final String backgroundColor;

    /**
     * Each key maps to a list of loosely typed maps, kept as parsed, with no conversion to
     * specific types.
     */
    private final Map<String, List<Map<String, ?>>> observerEvents;

    /**
     * Maps each key to a single string value.
     */
    private final Map<String, String> postableEvents;

    private final Header header;

    private final FluxStepDataProtocol$Navigation navigationBehaviour;

    public FluxStepData(String backgroundColor, FluxStepDataProtocol$Navigation navigationBehaviour, Map<String, ? extends List<? extends Map<String, ?>>> observerEvents, Map<String, String> postableEvents, Header header) {
        this.backgroundColor = backgroundColor;
        this.navigationBehaviour = navigationBehaviour;
        // The double cast stores the wildcard-typed argument under the field's narrower type
        // without copying it. Because the cast is unchecked, the element types are not verified
        // here.
        this.observerEvents = (Map<String, List<Map<String, ?>>>) (Map) observerEvents;
        this.postableEvents = postableEvents;
        this.header = header;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Header getHeader() {
        return this.header;
    }

    public final FluxStepDataProtocol$Navigation getNavigationBehaviour() {
        return this.navigationBehaviour;
    }

    public final Map getObserverEvents() {
        return this.observerEvents;
    }

    public final Map getPostableEvents() {
        return this.postableEvents;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FluxStepData)) {
            return false;
        }
        FluxStepData fluxStepData = (FluxStepData) other;
        // Enum constants are single instances, so == is enough and also treats two null behaviours
        // as equal.
        return LandingUtils.equalsNullSafe(this.backgroundColor, fluxStepData.backgroundColor) && this.navigationBehaviour == fluxStepData.navigationBehaviour && LandingUtils.equalsNullSafe(this.observerEvents, fluxStepData.observerEvents) && LandingUtils.equalsNullSafe(this.postableEvents, fluxStepData.postableEvents) && LandingUtils.equalsNullSafe(this.header, fluxStepData.header);
    }

    @Override
    public final int hashCode() {
        String color = this.backgroundColor;
        // Running hash: each field's hash, or 0 when it is null, is added and the total multiplied
        // by 31, in declaration order with the header last and not multiplied.
        int hashCode = (color == null ? 0 : color.hashCode()) * 31;
        FluxStepDataProtocol$Navigation navigation = this.navigationBehaviour;
        int hashCode2 = (hashCode + (navigation == null ? 0 : navigation.hashCode())) * 31;
        Map<String, List<Map<String, ?>>> observers = this.observerEvents;
        int hashCode3 = (hashCode2 + (observers == null ? 0 : observers.hashCode())) * 31;
        Map<String, String> postables = this.postableEvents;
        int hashCode4 = (hashCode3 + (postables == null ? 0 : postables.hashCode())) * 31;
        Header header = this.header;
        return hashCode4 + (header != null ? header.hashCode() : 0);
    }

    @Override
    public String toString() {
        String color = this.backgroundColor;
        FluxStepDataProtocol$Navigation navigation = this.navigationBehaviour;
        Map<String, List<Map<String, ?>>> observers = this.observerEvents;
        Map<String, String> postables = this.postableEvents;
        Header header = this.header;
        StringBuilder sb = new StringBuilder();
        sb.append("FluxStepData(backgroundColor=");
        sb.append(color);
        sb.append(", navigationBehaviour=");
        sb.append(navigation);
        sb.append(", observerEvents=");
        sb.append(observers);
        sb.append(", postableEvents=");
        sb.append(postables);
        sb.append(", header=");
        sb.append(header);
        sb.append(")");
        return sb.toString();
    }
}
