/*
 * Serializable model of an action with display text, an icon, accessibility text and the events it
 * runs.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;

@Model
public class Action implements Serializable {

    private static final long serialVersionUID = 5056719344208715539L;

    private final String accessibilityText;

    private final String icon;

    private final String text;

    private final List<FloxEvent> events;

    /**
     * Takes the text from fields.label and the events from fields.items, sharing that list. Icon
     * and accessibility text are always null on this path, and a null fields throws
     * NullPointerException.
     */
    public Action(BrickFields fields) {
        this.text = fields.label;
        this.icon = null;
        this.events = fields.items;
        this.accessibilityText = null;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public List<FloxEvent> getEvents() {
        return events;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
