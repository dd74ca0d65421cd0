/*
 * Serves experiments from an ExperimentCache and keeps that cache current in the background.
 * getExperiment starts a refresh when the cache's age exceeds the TTL or the stored user and
 * device parameter string differs from the current one. The refresh runs on a single shared
 * executor, and any failure while reading the cache becomes a default experiment tagged error.
 * saveParams writes the parameter string that isParamsCurrent compares against, both to a field
 * and to storage, so it survives restarts.
 */
package com.quanerex.android.melidata.experiments;

import android.content.Context;

import com.bugsnag.android.d;
import com.facebook.imagepipeline.cache.k;
import com.google.android.play.core.splitinstall.q;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.UserInfo;
import com.quanerex.android.melidata.storage.ExperimentPreserveManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.collections.EmptyList;

public class ExperimentsManager {

    public static final Object sharedLock = new Object();

    /**
     * refresh submits new work only when this is null or done, so each manager has at most one
     * refresh queued or running through that method.
     */
    public Future refreshTask;
    public ExperimentsApi service;
    public String storedParams;
    public ExperimentCache experimentCache;
    public ExperimentPreserveManager preserveManager;
    public int cacheLimit;

    /**
     * Single-thread executor shared by every manager and by the force activity, so refreshes and
     * forced-variant tasks run one after another.
     */
    public static ExecutorService executor;
    public static int counter;
    public final ArrayList listeners;

    public ExperimentsManager(final Context context) {
        final RestClientBuilder builder = RestClient.builder("https://api.shop.example/");
        builder.addCallAdapterFactory(new BusCallAdapterFactory());
        final Object createdService = builder.create(ExperimentsApi.class);

        this.service = (ExperimentsApi) createdService;

        this.cacheLimit = 250;

        this.listeners = new ArrayList();
        this.listeners.add(new com.facebook.imagepipeline.cache.c(this));

        this.preserveManager = new ExperimentPreserveManager(context);

        // Loading an empty list still sets lastUpdatedDate to now. As a result, the first lookup
        // within the TTL refreshes only if the parameters do not match.
        this.experimentCache = new ExperimentCache(EmptyList.INSTANCE, this.preserveManager);

        final ExperimentPreserveManager manager = this.preserveManager;
        // Restores the string from an earlier saveParams call, possibly from a previous run. It is
        // null until one has been saved, which makes isParamsCurrent false.
        this.storedParams = MelidataStorageManager.Companion.loadStoredValue(manager.context, "experiment_params");
    }

    public Experiment getExperiment(final String name) {
        final Date lastUpdatedDate = this.experimentCache.lastUpdatedDate;
        // Valid while now is at most lastUpdatedDate plus cacheTtl. For example, a load at T with
        // a TTL of 3600000 ms stays valid through T+3600000.
        final boolean cacheValid = lastUpdatedDate != null
                && System.currentTimeMillis() <= lastUpdatedDate.getTime() + ExperimentCache.cacheTtl;
        // Reload when the loaded experiments are too old or were loaded for other user/device parameters.
        if (!cacheValid || !this.isParamsCurrent()) {
            // refresh only submits work, so this lookup reads the current cache without waiting
            // for the new data.
            this.refresh();
        }

        final ExperimentCache cache = this.experimentCache;
        Experiment experiment;
        try {
            experiment = cache.getExperiment(name);
        } catch (Throwable exception) {
            q.I("Experiment: ".concat(name), new TrackableException("Cannot get Melidata's experiment", exception));
            experiment = Experiment.createDefault("error");
        }
        return experiment;
    }

    /**
     * Returns a mark only when the parameters match and the refresh interval has not passed. It
     * tries the in-memory newest mark first, then the stored last_updated value, and otherwise
     * returns null.
     */
    public final String getLastUpdated() {
        if (this.isParamsCurrent()) {
            final ExperimentCache cache = this.experimentCache;
            if (!cache.isExpired()) {
                String lastUpdated = cache.lastUpdatedValue;
                if (lastUpdated != null) {
                    return lastUpdated;
                }

                final ExperimentPreserveManager manager = cache.preserveManager;
                lastUpdated = MelidataStorageManager.Companion.loadStoredValue(manager.context, "last_updated");
                if (!LandingUtils.equalsNullSafe(lastUpdated, "")) {
                    return lastUpdated;
                }
            }
        }

        return null;
    }

    /**
     * isParamsCurrent builds the same five values in the same order with the same pattern and
     * compares the strings for equality, so both must stay in step. Unlike isParamsCurrent, this
     * method passes a null site, business or version as given rather than as an empty string.
     */
    public final void saveParams(final String site, final String userId, final String business, final String deviceId, final String version) {
        final String params = this.storedParams = d.n(new Object[]{site, userId, business, deviceId, version}, 5, "%s-%s-%s-%s-%s", "format(format, *args)");
        final ExperimentPreserveManager manager = this.preserveManager;
        MelidataStorageManager.Companion.saveValue(manager.context, "experiment_params", params);
    }

    public final void refresh()  {
        try {
            // Lets the checked exceptions below be caught.
            if (false) {
                throw (InterruptedException) null;
            }

            if (false) {
                throw (ExecutionException) null;
            }

            final Future task = this.refreshTask;
            // Repeated calls while a refresh is pending or running are ignored. A failure while
            // submitting, such as a rejected task, is logged as a warning rather than thrown.
            if (task == null || task.isDone()) {
                this.refreshTask = executor.submit(new com.facebook.imagepipeline.cache.c(this));
            }
        } catch (InterruptedException e) {
            k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Melidata's experiments API call interrupted", (Throwable) e));
        } catch (ExecutionException e) {
            k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Melidata's experiments API call execution failed", (Throwable) e));
        } catch (Throwable e) {
            k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Melidata's experiments API call failed", e));
        }
    }

    /**
     * Rebuilds the parameter string from the tracker's current user info and device id, with a
     * null site, business or version replaced by an empty string. A null stored string always
     * yields false.
     */
    public final boolean isParamsCurrent() {
        final Melidata2 melidata = Melidata2.instance;
        final UserInfo userInfo = melidata.trackeable;
        final String deviceId = melidata.getDeviceId();
        final String site = userInfo.getSite();
        final String siteValue = site == null ? "" : site;
        final String business = userInfo.getBusiness();
        final String businessValue = business == null ? "" : business;
        final String version = userInfo.getVersion();
        final String versionValue = version != null ? version : "";
        final String currentParams = d.n(new Object[]{siteValue, userInfo.getUserId(), businessValue, deviceId, versionValue}, 5, "%s-%s-%s-%s-%s", "format(format, *args)");
        final String params = this.storedParams;
        return params != null && LandingUtils.equalsNullSafe(params, currentParams);
    }

    static {
        // Having one thread makes submitted tasks run in submission order.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executor = executorService;
        LandingUtils.checkNotNullValue(executorService, "newSingleThreadExecutor()");
    }
}
