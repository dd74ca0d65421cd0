/*
 * An immutable serializable value of three strings that are set once in the constructor. It does
 * not override equals, so two instances compare by identity.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.events;

import java.io.Serializable;

public class SubscribedPage implements Serializable {

    private final String eventMethod;
    private final String index;
    private final String url;

    public SubscribedPage(final String eventMethod, final String index, final String url) {
        this.eventMethod = eventMethod;
        this.index = index;
        this.url = url;
    }

    public String getEventMethod() {
        return eventMethod;
    }

    public String getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }
}
