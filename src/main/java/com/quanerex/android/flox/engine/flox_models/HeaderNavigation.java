/*
 * Serializable description of a header's navigation: accessibility text, a NavigationBehavior, the
 * events to run and a disableDefault flag, each read through a getter.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;

@Model
public class HeaderNavigation implements Serializable {

    private static final long serialVersionUID = 3055845766272565260L;

    private String accessibilityText;

    /**
     * The behavior of the navigation.
     */
    private NavigationBehavior behavior;

    /**
     * Primitive, so it is false unless set and can never be null.
     */
    private boolean disableDefault;

    /**
     * List of events of the navigation.
     */
    private List<FloxEvent> events;

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public NavigationBehavior getBehavior() {
        return behavior;
    }

    public List<FloxEvent> getEvents() {
        return events;
    }

    public boolean isDisableDefault() {
        return disableDefault;
    }
}
