/*
 * Serializable data for a container brick of type list, holding separator, scrolling, reload event
 * and background color, all read through getters. As an Updatable it merges only the separator:
 * update takes the incoming separator when none is set, and otherwise adds the incoming exclusions
 * to the current one.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;

import java.io.Serializable;

@Model
public class ScrollableContainerBrickData implements Updatable, HasBackgroundColor, Serializable {

    private static final long serialVersionUID = 5929327099332410878L;

    public static final String TYPE = "list";

    private Separator separator;
    private Scrolling scrolling;
    private FloxEvent<RequestEventData> reloadEvent;
    private String backgroundColor;

    public ScrollableContainerBrickData() {
    }

    /**
     * The cast means an argument of any other type throws ClassCastException.
     */
    @Override
    public void update(Object another) {
        update((ScrollableContainerBrickData) another);
    }

    /**
     * Scrolling, reloadEvent and backgroundColor keep their current values. With no separator yet,
     * the incoming separator is taken by reference, not copied.
     */
    public void update(ScrollableContainerBrickData anotherData) {
        if (separator == null) {
            separator = anotherData.separator;
        } else {
            separator.merge(anotherData.separator);
        }
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public FloxEvent<RequestEventData> getReloadEvent() {
        return reloadEvent;
    }

    public Scrolling getScrolling() {
        return scrolling;
    }

    public Separator getSeparator() {
        return separator;
    }
}
