/*
 * Content model for a paginated list brick. It holds the request events for the next page and for
 * reloading, a background color, and scrolling and separator settings. As an Updatable it merges a
 * newer instance into itself: it replaces the pagination event and merges the separators, and the
 * other fields keep their values.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;

import java.io.Serializable;

@Model
public class PaginatedListBrickData implements Updatable, HasBackgroundColor, Serializable {

    public static final String TYPE = "paginated_list";

    private static final long serialVersionUID = -9214289838395956407L;

    private FloxEvent<RequestEventData> paginationEvent;

    private FloxEvent<RequestEventData> reloadEvent;

    private String backgroundColor;

    private Scrolling scrolling;

    private Separator separator;

    /**
     * Casts the generic data, so a value of another type throws ClassCastException.
     */
    @Override
    public void update(Object data) {
        update((PaginatedListBrickData) data);
    }

    /**
     * The pagination event is always taken from the update, even when it is null, so an update
     * without one leaves paginationEvent null. The separator is adopted when none is set and
     * merged otherwise. The reload event, background color and scrolling do not change. A null
     * dataUpdated throws NullPointerException.
     */
    public void update(PaginatedListBrickData dataUpdated) {
        paginationEvent = dataUpdated.getPaginationEvent();
        if (separator == null) {
            separator = dataUpdated.separator;
        } else {
            separator.merge(dataUpdated.separator);
        }
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public FloxEvent<RequestEventData> getPaginationEvent() {
        return paginationEvent;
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
