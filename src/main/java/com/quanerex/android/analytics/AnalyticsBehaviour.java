package com.quanerex.android.analytics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.SiteManager;

/**
 * Activity behaviour that sends the screen's Google Analytics page view each time it resumes, as
 * its screen tracker describes it. Without a screen tracker nothing is sent.
 */
public class AnalyticsBehaviour extends Behaviour {

    public static final Parcelable.Creator<AnalyticsBehaviour> CREATOR = new Parcelable.Creator<AnalyticsBehaviour>() {
        @Override
        public AnalyticsBehaviour createFromParcel(Parcel in) {
            return new AnalyticsBehaviour(in);
        }

        @Override
        public AnalyticsBehaviour[] newArray(int size) {
            return new AnalyticsBehaviour[size];
        }
    };

    public ScreenTracker screenTracker;

    public AnalyticsBehaviour() {
    }

    public AnalyticsBehaviour(Parcel in) {
        super(in);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (screenTracker == null || context == null || !screenTracker.shouldTrack()) {
            return;
        }
        SiteId siteId = SiteManager.getInstance().getSiteId();
        try {
            GATrackerHits.trackPageView(siteId != null ? siteId.name() : null, screenTracker.getScreenName(), screenTracker.getExtraParams(),
                    SessionManager2.getUserId(), context);
        } catch (GATracker.TrackerNotFoundException ex) {
            // A site without a tracking id sends no page views.
        }
    }
}
