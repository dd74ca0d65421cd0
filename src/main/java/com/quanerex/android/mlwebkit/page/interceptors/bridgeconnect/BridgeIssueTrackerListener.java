/*
 * Feeds web app information received over the bridge into the page error tracker. The whole info
 * object is stored on the tracker and each of its key/value entries is reported as an extra.
 * Bridge connection events are ignored.
 */
package com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect;

import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.tracker.error.PageError;

import java.util.Map;

/**
 * Handles Bridge communication for Crash Reporter purposes
 */
public final class BridgeIssueTrackerListener implements BridgeInterceptor {

    public final PageError issueTracker;

    /**
     * constructor
     * @param webkitIssueTracker webkit issue tracker
     */
    public BridgeIssueTrackerListener(PageError webkitIssueTracker) {
        LandingUtils.checkParameterNotNull(webkitIssueTracker, "webkitIssueTracker");
        this.issueTracker = webkitIssueTracker;
    }

    @Override
    public void onWebAppInfo(WebApplicationInfo webApplicationInfo) {
        LandingUtils.checkParameterNotNull(webApplicationInfo, "webApplicationInfo");
        PageError tracker = this.issueTracker;
        // Each call replaces the stored info object with the latest one received.
        tracker.webAppInfo = webApplicationInfo;
        // Forward every web app info entry to the crash reporter
        for (Map.Entry<String, Object> entry : webApplicationInfo.keyValues.entrySet()) {
            String key = entry.getKey();
            // String.valueOf turns a null value into the text "null" instead of throwing, so
            // entries with null values are still reported; a Boolean true becomes "true".
            String value = String.valueOf(entry.getValue());
            tracker.track.reportExtra(key, value);
        }
    }

    @Override
    public void onBridgeConnected() {
    }
}
