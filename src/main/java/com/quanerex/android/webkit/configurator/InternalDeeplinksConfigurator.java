/*
 * Keeps internal deeplinks in step with the selected country. When a CountryUpdatedEvent carries a
 * site id, onEvent discards the locally held deeplinks and fetches the set for that site from the
 * network, passing the fixed "ML" argument. The constructor also builds a LogoutSubscriber2 bound
 * to this instance and stores it in logoutSubscription.
 */
package com.quanerex.android.webkit.configurator;

import com.quanerex.android.commons.core.logout.LogoutListener;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryUpdatedEvent;
import com.quanerex.android.mlwebkit.internaldeeplinks.manager.InternalDeeplinksManager;
import com.quanerex.android.webkit.configurator.logout.subscriber.LogoutSubscriber;
import com.quanerex.android.webkit.configurator.logout.subscriber.LogoutSubscriber2;

public final class InternalDeeplinksConfigurator implements LogoutSubscriber, LogoutListener {
    public final InternalDeeplinksManager deeplinksManager;
    public LogoutSubscriber2 logoutSubscription;

    public InternalDeeplinksConfigurator(InternalDeeplinksManager internalDeeplinksManager) {
        this.deeplinksManager = internalDeeplinksManager;
        this.logoutSubscription = new LogoutSubscriber2(this);
    }

    public final void onEvent(CountryUpdatedEvent countryUpdatedEvent) {
        SiteId siteId;
        // A null event or an event without a site id is ignored, and the current deeplinks stay as
        // they are.
        if (countryUpdatedEvent != null && (siteId = countryUpdatedEvent.siteId) != null) {
            InternalDeeplinksManager manager = this.deeplinksManager;
            // The fetch takes the site as a string, so the SiteId is turned into one with
            // toString.
            String newSiteId = siteId.toString();
            // Drop the current deeplinks before setting them up for the new site
            manager.clearLocalDeeplinks();
            manager.fetchDeeplinksFromNetwork("ML", newSiteId);
        }
    }
}
