/*
 * Deletes stored experiments from MelidataStorageManager storage and builds a Gson set up to read
 * experiment variants. removeExperiment clears two entries for one experiment name while holding
 * the lock on the storage companion: the entry under the name itself and the entry under the key
 * from buildExperimentTypeKey.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanerex.android.melidata.MelidataDefaults;
import com.quanerex.android.melidata.experiments.Variant;
import com.quanerex.android.melidata.utils.deserializers.MapDeserializerDoubleAsIntFixForVariant;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ExperimentPreserveManager {
    /**
     * Default max age for a kept experiment, read from MelidataDefaults when the class loads; the
     * field is static but not final.
     */
    public static Long defaultMaxAge = MelidataDefaults.DEFAULT_EXPERIMENT_MAX_AGE;

    public final Context context;
    public final Gson gson;

    public ExperimentPreserveManager(Context mApplicationContext) {
        LandingUtils.checkParameterNotNull(mApplicationContext, "mApplicationContext");
        this.context = mApplicationContext;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Java field names match lower-case underscored JSON names; for example, a field maxAge
        // would match max_age.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Variant.class, new MapDeserializerDoubleAsIntFixForVariant());
        this.gson = gsonBuilder.create();
    }

    public final void removeExperiment(String experimentName) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.context;

        // Code that locks the same companion object cannot run between these two removals. If the
        // first removal throws, the second is skipped, and the Throwable is caught so the caller
        // sees no error.
        synchronized (companion) {
            LandingUtils.checkParameterNotNull(context, "context");
            LandingUtils.checkParameterNotNull(experimentName, "experimentName");
            try {
                companion.removeStoredValue(context, experimentName);
                companion.removeStoredValue(context, companion.buildExperimentTypeKey(experimentName));
            } catch (Throwable th) {}
        }
    }
}
