/*
 * Maps class names to initiatives by package prefix. The constructor keeps the context and
 * launches ModuleTrackingKt.loadInitiatives on an IO-dispatcher coroutine. The static moduleCache
 * is what resolveInitiative reads, and it is shared by every instance and by the static lookups.
 * readWhitelist turns the bundled whitelist resource into text and falls back to an empty array
 * literal on any failure.
 */
package com.quanerex.android.app_monitoring.setup.infra.moduleTracking;

import android.content.Context;

import com.facebook.appevents.codeless.l;
import com.facebook.cache.common.e;
import com.tortadex.driver.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;


import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ModuleTrackingManager {

    public final Context appContext;

    public static final e cacheKey = new e();

    /**
     * Keyed by package prefix. It is null until assigned, and resolveInitiative treats null as no
     * match at all.
     */
    public static ConcurrentHashMap moduleCache;

    public List whitelist;

    public ModuleTrackingManager(Context context) {
        CoroutineScope scope = l.a(Dispatchers.getIO());
        LandingUtils.checkParameterNotNull(context, "context");
        this.appContext = context;
        // The coroutine is launched and not awaited, so the constructor returns before loading has
        // run.
        LandingUtils.startCoroutineAsync(scope, null, null, (receiver, continuation) -> {
            ModuleTracking1Kt.loadInitiatives(this);
            return kotlin.Unit.INSTANCE;
        }, 3);
    }

    /**
     * The initiative of the whitelisted module whose package starts the class name, as a new
     * instance; "all_else_mobile" when no module matches or the whitelist is not loaded yet.
     */
    public static Initiative resolveInitiative(String className) {
        ConcurrentHashMap<String, Initiative> modules = moduleCache;
        if (modules != null) {
            // The first matching entry in iteration order wins. ConcurrentHashMap gives no order,
            // so with overlapping prefixes such as com.a and com.a.b either one may be chosen.
            for (Map.Entry<String, Initiative> entry : modules.entrySet()) {
                if (className.startsWith(entry.getKey())) {
                    // A fresh object is returned rather than the cached one. Only the name and
                    // package definition are copied, and the other fields are set to 0 and empty
                    // strings.
                    return new Initiative(entry.getValue().initiativeName, entry.getValue().packageDefinition, 0, "", "", "", "", "");
                }
            }
        }
        return new Initiative("all_else_mobile", null, 0, "", "", "", "", "");
    }

    // Returns the raw whitelist resource as text, or "[]" when it cannot be read
    public final String readWhitelist() {
        Object result;
        try {
            InputStream stream = this.appContext.getResources().openRawResource(R.raw.context_whitelist);
            LandingUtils.checkNotNullValue(stream, "context.resources.openRa\u2026(R.raw.context_whitelist)");
            String content;
            try {
                // The buffer is sized from available() and filled by one read call.
                byte[] byteArray = new byte[stream.available()];
                stream.read(byteArray);
                Charset charset = StandardCharsets.UTF_8;
                LandingUtils.checkNotNullValue(charset, "UTF_8");
                content = new String(byteArray, charset);
            } catch (Throwable readError) {
                l.j(stream, readError);
                // The read failure is rethrown to the outer catch, which turns it into null and so
                // into the "[]" result.
                throw readError;
            }
            l.j(stream, null);
            result = content;
        } catch (Throwable error) {
            result = null;
        }
        if (result != null) {
            return (String) result;
        }
        return "[]";
    }
}
