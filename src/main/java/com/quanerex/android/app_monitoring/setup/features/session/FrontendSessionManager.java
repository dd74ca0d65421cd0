/*
 * Keeps a frontend session id in local storage with a 30-minute inactivity timeout.
 * getOrCreateSessionId reads the stored id and last-activity timestamp and keeps the id while the
 * elapsed whole minutes stay within the timeout. Otherwise it returns null or, when asked to
 * create, stores a fresh UUID with the current timestamp. Each id it keeps or creates is also
 * published to a state flow. The second constructor fills the same fields with cache-entry values,
 * so the session methods apply only to instances built with the first constructor.
 */
package com.quanerex.android.app_monitoring.setup.features.session;

import com.facebook.internal.x0;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FrontendSessionManager {
    public final Object sessionIdFlow;
    /**
     * Defaults to 30 and is compared with elapsed time in whole minutes.
     */
    public long sessionTimeoutMinutes;
    public final Object storage;
    public final Object sessionConfig;
    public final Object timestampFormat;

    public FrontendSessionManager(x0 sessionConfig) {
        LocalStorageServiceImp localStorage = LocalStorageServiceImp.INSTANCE;
        this.storage = localStorage;
        this.sessionTimeoutMinutes = 30L;
        this.sessionConfig = sessionConfig;
        // Starts as null and holds the latest id once a lookup keeps or creates one.
        this.sessionIdFlow = StateFlowKt.MutableStateFlow(null);
        // This format both writes and parses the stored timestamp. It has no milliseconds, so
        // elapsed time is only exact to the second. Its locale is fixed, so a stored value still
        // parses after the device language changes.
        this.timestampFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    }

    // The same fields also hold a cache entry: its cache, key, sequence number, files and lengths.
    public FrontendSessionManager(Object cache, String key, long sequenceNumber, File[] files, long[] lengths) {
        this.timestampFormat = cache;
        this.storage = key;
        this.sessionTimeoutMinutes = sequenceNumber;
        this.sessionConfig = files;
        this.sessionIdFlow = lengths;
    }

    public final String getSessionId() {
        LocalStorageServiceImp localStorage = (LocalStorageServiceImp) this.storage;
        // Null when no session id has been stored yet.
        return localStorage.getString("FrontendSessionId", null);
    }

    public final String getOrCreateSessionId(boolean create) {
        try {
            Date date = new Date();
            String currentTimestamp = ((SimpleDateFormat) this.timestampFormat).format(date);
            if (getSessionId() != null) {
                String lastTimestamp = ((LocalStorageServiceImp) this.storage).getString("FrontendLastTimestamp", null);
                boolean isSessionValid = false;
                // A stored id with a missing or empty timestamp counts as expired, so a new id is
                // made when create is true.
                if (lastTimestamp != null && lastTimestamp.length() != 0) {
                    String storedTimestamp = ((LocalStorageServiceImp) this.storage).getString("FrontendLastTimestamp", null);
                    long now = date.getTime();
                    Date lastDate = storedTimestamp != null ? ((SimpleDateFormat) this.timestampFormat).parse(storedTimestamp) : null;
                    long lastTime = lastDate != null ? lastDate.getTime() : 0;
                    // Integer division floors the gap and the bound is inclusive: 30 min 59 s
                    // gives 30 and stays valid, while 31 min gives 31 and expires with the default
                    // timeout.
                    isSessionValid = (now - lastTime) / 60000 <= this.sessionTimeoutMinutes;
                }
                if (isSessionValid) {
                    // A read with create false leaves the timestamp alone, so repeated reads do
                    // not keep the session alive.
                    if (create) {
                        ((LocalStorageServiceImp) this.storage).put("FrontendLastTimestamp", currentTimestamp);
                    }
                    ((MutableStateFlow) this.sessionIdFlow).setValue(getSessionId());
                    return getSessionId();
                }
            }
            // Reached when there is no stored id or the session has expired.
            if (!create) {
                return null;
            }
            LandingUtils.checkNotNullExpressionValue(currentTimestamp, "currentTimestampString");
            String newSessionId = UUID.randomUUID().toString();
            LandingUtils.checkNotNullExpressionValue(newSessionId, "randomUUID().toString()");
            ((LocalStorageServiceImp) this.storage).put("FrontendLastTimestamp", currentTimestamp);
            ((LocalStorageServiceImp) this.storage).put("FrontendSessionId", newSessionId);
            ((MutableStateFlow) this.sessionIdFlow).setValue(newSessionId);
            return newSessionId;
        } catch (Throwable throwable) {
            // A stored timestamp that fails to parse reaches the caller here instead of starting a
            // new session.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception, including a checked parse failure, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
