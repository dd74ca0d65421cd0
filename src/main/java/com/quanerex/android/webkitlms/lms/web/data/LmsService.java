package com.quanerex.android.webkitlms.lms.web.data;

import com.quanerex.android.mlwebkit.core.js.callback.LearningHubUrls;

import kotlinx.coroutines.flow.Flow;

public final class LmsService {
    public final LearningHubUrls callback;

    public LmsService(LearningHubUrls callback) {
        this.callback = callback;
    }

    /**
     * The course's url for the site (emitFetchUrl), or the failure that emitFetchUrlError reports.
     */
    public final Flow fetchUrl(String resource, String siteId) {
        return LmsServiceFetchUrlKt.fetchUrlFlow(this, resource, siteId);
    }
}
