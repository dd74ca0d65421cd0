package com.facebook.imagepipeline.cache;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.UserInfo;
import com.quanerex.android.melidata.experiments.Assignments;
import com.quanerex.android.melidata.experiments.ExperimentCache;
import com.quanerex.android.melidata.experiments.ExperimentsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Merged class. Here: the melidata experiments refresh that ExperimentsManager submits. It fetches
 * the assignments of this device, user and site page by page (cacheLimit a page, from the last
 * update mark), loads them into the manager's cache and stores the parameters they were read for.
 * The parameters the callers never name (schema version, extended group, version header) are left
 * out of the request.
 */
public final class c implements Runnable {

    public final ExperimentsManager manager;

    public c(ExperimentsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Melidata2 melidata = Melidata2.instance;
        UserInfo userInfo = melidata.trackeable;
        String deviceId = melidata.getDeviceId();
        String lastUpdated = manager.getLastUpdated();
        List experiments = new ArrayList();
        int offset = 0;
        int total;
        do {
            Assignments page = manager.service.fetchAssignments(deviceId, "android", userInfo.getSite(),
                    userInfo.getBusiness(), null, null, lastUpdated, userInfo.getUserId(), offset,
                    manager.cacheLimit, null);
            experiments.addAll(page.getExperiments());
            total = page.getPaging().getTotal();
            offset += manager.cacheLimit;
        } while (offset < total);
        ExperimentCache cache = manager.experimentCache;
        cache.loadExperiments(experiments);
        cache.markRefreshed();
        manager.saveParams(userInfo.getSite(), userInfo.getUserId(), userInfo.getBusiness(), deviceId,
                userInfo.getVersion());
    }
}
