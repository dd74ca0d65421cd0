package com.quanerex.android.commons.core.utils;

import com.quanerex.android.commons.core.model.SiteId;

/**
 * Event fired when the user changes the country
 */
public final class CountryUpdatedEvent {

    /**
     * the new site id
     */
    public final SiteId siteId;

    /**
     * Event constructor
     *
     * @param siteId The new country
     */
    public CountryUpdatedEvent(SiteId siteId) {
        // Null when the resolved config has no site id.
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        // For example "CountryUpdatedEvent{siteId=null}".
        final StringBuilder sb = new StringBuilder("CountryUpdatedEvent{");
        sb.append("siteId=").append(siteId);
        sb.append('}');
        return sb.toString();
    }
}
