/*
 * Holds the loaded experiments by name and falls back to experiments kept in local storage when a
 * name is not in memory. loadExperiments fills the map and stamps each variant with the current
 * time. When storage is enabled it also writes each variant's JSON and type to storage, and it
 * records the newest last-updated mark. getExperiment checks the map, then storage, then returns a
 * default experiment tagged with the reason. isExpired and markRefreshed track a refresh date kept
 * both in a field and in stored values.
 */
package com.quanerex.android.melidata.experiments;

import android.content.Context;
import android.os.Bundle;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.melidata.MelidataConstants;
import com.quanerex.android.melidata.storage.ExperimentPreserveManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.utils.TrackUtilsDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class ExperimentCache {
    /**
     * Supplies the context and Gson instance used for every storage read and write in this class.
     */
    public final ExperimentPreserveManager preserveManager;

    /**
     * Maps name to Experiment. A later experiment with the same name replaces the earlier entry.
     */
    public HashMap experimentsByName;

    /**
     * Set to the current time at the end of each loadExperiments call. ExperimentsManager compares
     * it with cacheTtl to decide whether to refresh.
     */
    public Date lastUpdatedDate;
    /**
     * Newest getLastUpdated value seen so far, compared as strings. It is saved to storage under
     * last_updated.
     */
    public String lastUpdatedValue;
    /**
     * Loaded lazily from storage by isExpired. Null means no refresh has been recorded, which
     * counts as expired.
     */
    public Date refreshDate;
    public static long cacheTtl;
    public static boolean storageEnabled;
    public static long refreshInterval;

    /**
     * Loads the given experiments right away, so a non-empty iterable is already written to
     * storage during construction when storage is enabled.
     */
    public ExperimentCache(Iterable experiments, final ExperimentPreserveManager preserveManager) {
        super();

        this.preserveManager = preserveManager;

        this.experimentsByName = new HashMap();
        this.loadExperiments(experiments);
    }

    public final Experiment getExperiment(final String name) {
        final HashMap experiments = this.experimentsByName;
        Experiment experiment;
        // experimentsByName is public and could be set to null, in which case lookups return a
        // default tagged experiment_dump.
        if (experiments != null) {
            experiment = (Experiment) experiments.get(name);

            // Falls back to the experiment preserved in local storage.
            if (experiment == null && storageEnabled) {
                final ExperimentPreserveManager manager = this.preserveManager;
                final MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
                final String variantJson = companion.getExperimentVariant(manager.context, name);
                if (variantJson != null) {
                    final String type = companion.getExperimentType(manager.context, name);
                    try {
                        final Variant variant = manager.gson.fromJson(variantJson, Variant.class);
                        // The rebuilt experiment has a null last-updated value and the stored
                        // type, which may itself be null.
                        final Experiment storedExperiment = new Experiment(name, variant, null, type);
                        final long maxAge = ExperimentPreserveManager.defaultMaxAge.longValue();
                        // Measured in milliseconds from the stored date in the variant's JSON.
                        // With a max age of 1000 ms, a variant stored 1500 ms ago is removed and
                        // the default is returned instead.
                        if (new Date().getTime() - storedExperiment.getVariant().getStoredDate() > maxAge) {
                            manager.removeExperiment(name);
                        } else {
                            experiment = storedExperiment;
                            storedExperiment.setContextRetrieve("local_storage");
                        }
                    } catch (Exception exception) {
                        final String message = "Experiment: ".concat(name);
                        final TrackableException trackable = new TrackableException("Cannot get Melidata's experiment from storage",
                                exception);
                        k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, message, trackable));
                        manager.removeExperiment(name);
                    }
                }
            }

            // A miss in both memory and storage gives a default experiment tagged irretrievable
            // instead of null.
            if (experiment == null) {
                experiment = Experiment.createDefault("irretrievable");
            }
        } else {
            experiment = Experiment.createDefault("experiment_dump");
        }

        return experiment;
    }

    /**
     * Reads refresh_last_updated only while refreshDate is null; an empty, missing or unparsable
     * value leaves it null and so counts as expired. Otherwise the cache expires once now passes
     * refreshDate plus refreshInterval. For example, with a 60000 ms interval and a refresh at
     * time T, it stays fresh until T+60000.
     */
    public final boolean isExpired() {
        if (this.refreshDate == null) {
            final ExperimentPreserveManager manager = this.preserveManager;
            final String storedDate = MelidataStorageManager.Companion.loadStoredValue(manager.context, "refresh_last_updated");
            final boolean isEmpty = LandingUtils.equalsNullSafe(storedDate, "");
            Date date = null;
            if (!isEmpty) {
                // Locks the shared date format so its parse and format calls here do not
                // interleave with others that lock it.
                synchronized (TrackUtilsDefaults.dateFormat) {
                    if (storedDate != null) {
                        try {
                            date = TrackUtilsDefaults.dateFormat.parse(storedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.refreshDate = date;
        }

        return this.refreshDate == null || System.currentTimeMillis() > this.refreshDate.getTime() + refreshInterval;
    }

    /**
     * Does nothing while the cache is still fresh, so the stored refresh date moves forward at
     * most once per interval. Otherwise it records now in the field and under
     * refresh_last_updated, the key isExpired reads back.
     */
    public final void markRefreshed() {
        if (!this.isExpired()) {
            return;
        }

        final Date date = this.refreshDate = new Date();
        final ExperimentPreserveManager manager = this.preserveManager;
        String formattedDate;
        synchronized (TrackUtilsDefaults.dateFormat) {
            formattedDate = TrackUtilsDefaults.dateFormat.format(date);
        }
        if (formattedDate != null) {
            MelidataStorageManager.Companion.saveValue(manager.context, "refresh_last_updated", formattedDate);
        }
    }

    /**
     * Adds to the existing map without clearing it, so names missing from a new load keep their
     * old entries.
     */
    public final void loadExperiments(Iterable experiments) {
        boolean hasFeatureFlagExperimentLoaded = false;

        final Iterator iterator = experiments.iterator();

        while (iterator.hasNext()) {
            final Experiment experiment = (Experiment) iterator.next();
            String candidateLastUpdated = experiment.getLastUpdated();

            // Keeps the most recent update mark among the loaded experiments.
            if (this.lastUpdatedValue == null || candidateLastUpdated != null && this.lastUpdatedValue.compareTo(candidateLastUpdated) <= 0) {
                // For example, with a current mark "b", a candidate "c" or "b" replaces it but "a"
                // does not. A null candidate replaces the mark only while the mark is itself null.
                this.lastUpdatedValue = candidateLastUpdated;
            }

            final HashMap cache = this.experimentsByName;
            experiment.setContextRetrieve("cache");
            // Must come before the toJson call below so that the stored JSON carries this time,
            // which the max-age check in getExperiment measures from.
            experiment.getVariant().setStoredDate((new Date()).getTime());
            cache.put(experiment.getName(), experiment);

            if (storageEnabled) {
                final ExperimentPreserveManager manager = this.preserveManager;
                final MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
                final Context context = manager.context;
                final String name = experiment.getName();
                final String type = experiment.getType();
                final String variantJson = manager.gson.toJson(experiment.getVariant());
                // Writes under the storage companion's lock, and only when the value is non-empty
                // and differs from what is stored, so reloading the same variant skips the write.
                // Each change goes to both the in-memory map and storage.
                synchronized (companion) {
                    if (variantJson != null && variantJson.length() != 0
                            && !LandingUtils.equalsNullSafe(variantJson, companion.getExperimentVariant(context, name))) {
                        MelidataStorageManager.experimentVariantMap.put(name, variantJson);
                        companion.saveValue(context, name, variantJson);
                    }
                    if (type != null && type.length() != 0
                            && !LandingUtils.equalsNullSafe(type, companion.getExperimentType(context, name))) {
                        MelidataStorageManager.experimentTypeMap.put(name, type);
                        // The type is saved under a key built from the name, kept apart from the
                        // variant, which is saved under the bare name.
                        companion.saveValue(context, companion.buildExperimentTypeKey(name), type);
                    }
                }
            }

            // Lowercases with Locale.ROOT, so FEATURE_FLAGGING and feature_flagging both match
            // regardless of the device locale.
            if (experiment.getType() != null && experiment.getType().toLowerCase(Locale.ROOT).equals("feature_flagging")) {
                hasFeatureFlagExperimentLoaded = true;
            }

        }

        // Set even for an empty iterable, so an empty load still counts as fresh for the TTL check
        // in ExperimentsManager.
        this.lastUpdatedDate = new Date();
        final String lastUpdated = this.lastUpdatedValue;
        final ExperimentPreserveManager manager = this.preserveManager;
        if (lastUpdated != null) {
            MelidataStorageManager.Companion.saveValue(manager.context, "last_updated", lastUpdated);
        }

        // Publishes one event per load, however many feature-flag experiments the load contained.
        if (hasFeatureFlagExperimentLoaded) {
            final Bundle bundle = new Bundle();
            bundle.putString("flags_key", "flags_loaded");
            Dispatcher2.publish("melidata", bundle);
        }
    }

    static {
        // Copied once, when the class is initialized.
        cacheTtl = MelidataConstants.experimentsCacheTtl;
        storageEnabled = MelidataConstants.experimentsStorageEnabled;
        refreshInterval = MelidataConstants.experimentsRefreshInterval;
    }
}
