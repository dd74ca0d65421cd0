package com.quanerex.android.mlwebkit.utils.coroutines;

import java.util.LinkedHashMap;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.jvm.functions.n;

import kotlinx.coroutines.d0;
import kotlinx.coroutines.g1;

public abstract class KeyedCoroutineLauncher {
    /**
     * Shared across all scopes; finished jobs stay until their key is launched again.
     */
    public static volatile LinkedHashMap<String, g1> jobsByKey = new LinkedHashMap<>();

    /**
     * Launches a coroutine for the key unless one launched earlier under the same key is still active.
     */
    public static final g1 launchUnique(d0 coroutineScope, String str, n nVar) {
        boolean containsKey = jobsByKey.containsKey(str);
        if (containsKey) {
            g1 g1Var = jobsByKey.get(str);
            if (g1Var != null) {
                containsKey = g1Var.a();
            } else {
                containsKey = false;
            }
            if (containsKey) {
                // Null means nothing was launched.
                return null;
            }
        }
        // Removing before put moves the key to the end of insertion order.
        jobsByKey.remove(str);
        g1 startCoroutineAsync$default = LandingUtils.startCoroutineAsync$default(coroutineScope, null, null, nVar, 3);
        jobsByKey.put(str, startCoroutineAsync$default);
        return startCoroutineAsync$default;
    }
}
