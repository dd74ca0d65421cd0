/*
 * Reacts to country-update events by refreshing internal deeplinks: it clears the manager's
 * repository storage and asks the manager to fetch deeplinks for the fixed platform id and the
 * event's site id. The constructor also creates a login subscriber and hands it this listener.
 */
package com.quanerex.android.mlwebkit.configurator.internaldeeplinks;

import com.facebook.appevents.internal.j;
import com.quanerex.android.commons.core.logout.LogoutListener;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryUpdatedEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;

public final class InternalDeeplinksChangeListener implements LogoutListener {

    public final InternalDeeplinksManager deeplinksManager;
    public final String platformId;
    public j logger;

    public final InternalDeeplinksLoginSubscriber privacyConfigurer;

    public InternalDeeplinksChangeListener(InternalDeeplinksManager deeplinksManager, String platformId) {
        this.deeplinksManager = deeplinksManager;
        this.platformId = platformId;
        logger = new j();

        privacyConfigurer = new InternalDeeplinksLoginSubscriber(this);
    }

    public void onEvent(CountryUpdatedEvent event) {
        // A null at any step (the event, its site id, the platform id or the manager) ends the
        // call before storage is touched.
        if (event != null) {
            SiteId siteId = event.siteId;

            if (siteId == null) {
                return;
            }

            String platformId = this.platformId;
            if (platformId == null) {
                return;
            }

            InternalDeeplinksManager deeplinksManager = this.deeplinksManager;
            if (deeplinksManager == null) {
                return;
            }
            String newSiteId = siteId.toString();

            LandingUtils.checkParameterNotNull(platformId, "platformId");
            LandingUtils.checkParameterNotNull(newSiteId, "newSiteId");
            // Clearing comes first, so links stored for the previous site are gone before the
            // fetch for the new site starts.
            deeplinksManager.repository.clearStorage();
            deeplinksManager.fetchDeeplinks(platformId, newSiteId);
        }
    }

}
