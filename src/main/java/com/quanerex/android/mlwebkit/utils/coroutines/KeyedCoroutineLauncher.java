/*
 * Prevents duplicate concurrent work for each string key. It does this by remembering the last job
 * started for each key in one static map shared by every caller.
 */
package com.quanerex.android.mlwebkit.utils.coroutines;

import java.util.LinkedHashMap;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class KeyedCoroutineLauncher {
    public static volatile LinkedHashMap<String, Job> jobsByKey = new LinkedHashMap<>();

    /**
     * Launches a coroutine for the key unless one launched earlier under the same key is still active.
     */
    public static final Job launchUnique(CoroutineScope coroutineScope, String str, Function2 nVar) {
        boolean containsKey = jobsByKey.containsKey(str);
        if (containsKey) {
            // A key that is present but mapped to a null job is treated as free.
            Job g1Var = jobsByKey.get(str);
            if (g1Var != null) {
                containsKey = g1Var.isActive();
            } else {
                containsKey = false;
            }
            if (containsKey) {
                // When the launch is skipped, callers get null, not the running job.
                return null;
            }
        }
        // Removing the key first moves a reused key to the end of the LinkedHashMap's insertion
        // order. Finished jobs stay mapped until their key is launched again.
        jobsByKey.remove(str);
        Job startCoroutineAsync$default = LandingUtils.startCoroutineAsync(coroutineScope, null, null, nVar, 3);
        jobsByKey.put(str, startCoroutineAsync$default);
        return startCoroutineAsync$default;
    }
}
