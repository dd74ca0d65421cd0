/*
 * Holds the data for a badge component: its text, its style and two event maps.
 * ComponentDataProtocol's getters expose the observed events, the postable events and the style.
 * Every field is final and set once in the constructor, and text is the only field checked for
 * null.
 */
package com.tortadex.boosters.model;

import com.tortadex.delta_components.model.ComponentType;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
@ComponentType(uiType = "boosters_badge_component")
public final class AndesBadgeComponent implements ComponentDataProtocol {

    public final String getText() {
        return this.text;
    }

    public final AndesBadgeComponentStyle getBadgeStyle() {
        return this.style;
    }

    private final String text;
    private final Map<String, Map<String, ?>> observedEvents;
    /**
     * The postable events map an event name, such as EVENT_ON_CLICK, to an event value.
     */
    private final Map<String, String> postableEvents;
    private final AndesBadgeComponentStyle style;
    public static final AndesBadgeComponentCompanion Companion = new AndesBadgeComponentCompanion();
    public static final String EVENT_ON_CLICK = "ON_CLICK";
    public static final String EVENT_ON_LONG_CLICK = "ON_LONG_CLICK";

    @Override
    public Map getObservedEvents() {
        return observedEvents;
    }

    @Override
    public Map getPostableEvents() {
        return postableEvents;
    }

    @Override
    public ComponentStyleProtocol getStyle() {
        return style;
    }

    /**
     * observedEvents, postableEvents and style may be null, because only text is checked.
     */
    public AndesBadgeComponent(String text, Map<String, ? extends Map<String, ?>> observedEvents, Map<String, String> postableEvents, AndesBadgeComponentStyle style) {
        LandingUtils.checkParameterNotNull(text, "text");
        this.text = text;
        // The unchecked cast only changes the wildcard type, and the same map reference is stored.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
        this.postableEvents = postableEvents;
        this.style = style;
    }
}
