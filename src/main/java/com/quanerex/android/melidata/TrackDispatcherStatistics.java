/*
 * Keeps dispatch statistics for the tracker in persistent storage: a send counter, track counters
 * split into stream and non-stream, total dispatch time, per-error counts and times,
 * complete-dispatch counters, and last-send and last-statistics timestamps. The single shared
 * instance holds no figures itself; each getter reads them through MelidataStorageManager, and
 * each recorder reads a value, adds to it and writes it back. startTrackDispatcherStatistics must
 * run first, because every read and write needs mApplicationContext and throws through
 * LandingUtils.throwUninitialized while it is null. On first start, when no send counter is
 * stored, reset seeds every figure.
 */
package com.quanerex.android.melidata;

import android.content.Context;

import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.utils.TrackUtilsDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class TrackDispatcherStatistics {
    /**
     * Set only by startTrackDispatcherStatistics and checked before every storage call.
     */
    public Context mApplicationContext;
    public int batchSize = 30;
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked read in getInstance sees a fully built object.
     */
    public static volatile TrackDispatcherStatistics instance;

    /**
     * The shared statistics, created on first use.
     */
    public static TrackDispatcherStatistics getInstance() {
        // Double-checked locking: the second read inside the lock keeps two racing threads from
        // each creating an instance.
        TrackDispatcherStatistics current = instance;
        if (current == null) {
            synchronized (lock) {
                current = instance;
                if (current == null) {
                    current = new TrackDispatcherStatistics();
                    instance = current;
                }
            }
        }
        return current;
    }

    public final int getSendCounter() {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            // Whether or not throwUninitialized returns, throw null ends this branch with an
            // exception, since throwing null raises a NullPointerException, so a null context
            // never reaches storage.
            throw null;
        }
        // A counter that was never stored comes back as null and reads as 0 here;
        // startTrackDispatcherStatistics uses that same null to detect a first run.
        Integer statisticsSendCounter = companion.getStatisticsSendCounter(context);
        if (statisticsSendCounter != null) {
            return statisticsSendCounter.intValue();
        }
        return 0;
    }

    public final int getStreamCompleteDispatchCounter() {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
        // A missing value reads as 0, as it does for the send counter.
        Integer statisticsStreamCompleteDispatchCounter = companion.getStatisticsStreamCompleteDispatchCounter(context);
        if (statisticsStreamCompleteDispatchCounter != null) {
            return statisticsStreamCompleteDispatchCounter.intValue();
        }
        return 0;
    }

    public final int getTotalTime() {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
        // Total time is kept as int milliseconds, summed by recordDispatch; a missing value reads
        // as 0.
        Integer statisticsTotalTime = companion.getStatisticsTotalTime(context);
        if (statisticsTotalTime != null) {
            return statisticsTotalTime.intValue();
        }
        return 0;
    }

    /**
     * Counts one more error under errorMessage and adds the time since startTime to that message's
     * total. Copies of both stored maps are changed and both are saved back, so entries for other
     * messages are kept. Any exception, such as a stored value of another type failing a cast, is
     * swallowed, so recording an error can never fail the caller.
     */
    public final void recordError(String errorMessage, long startTime) {
        LandingUtils.checkParameterNotNull(errorMessage, "errorMessage");
        try {
            Map countersMap = MapsKt.toMutableMap(getErrorsCounterMap());
            Map totalTimesMap = MapsKt.toMutableMap(getErrorsTotalTimeMap());
            // These casts rely on MapsKt.toMutableMap returning a LinkedHashMap.
            Integer count = (Integer) ((LinkedHashMap) countersMap).get(errorMessage);
            Long totalTime = (Long) ((LinkedHashMap) totalTimesMap).get(errorMessage);
            // If either entry is missing, both restart from zero together, so a message's count
            // and time always move as a pair: a count of 3 with no stored time becomes 1.
            if (count == null || totalTime == null) {
                count = 0;
                totalTime = 0L;
            }
            Integer newCount = Integer.valueOf(count.intValue() + 1);
            // Example: a count of 2 and a total of 500, with startTime 1200 ms ago, become 3 and
            // 1700.
            Long newTotalTime = Long.valueOf((System.currentTimeMillis() - startTime) + totalTime.longValue());
            countersMap.put(errorMessage, newCount);
            totalTimesMap.put(errorMessage, newTotalTime);
            saveErrorsCounterMap(countersMap);
            saveErrorsTotalTimeMap(totalTimesMap);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns every statistic to its starting state. Both error maps are emptied, the total time
     * and the send, track and dispatch counters are set to 0, and both timestamps are set to now.
     * Each step needs mApplicationContext, so calling this before startTrackDispatcherStatistics
     * throws at the first save.
     */
    public final void reset() {
        saveErrorsCounterMap(new HashMap());
        saveErrorsTotalTimeMap(new HashMap());
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
        companion.setStatisticsTotalTime(context, 0);
        saveSendCounter(0);
        Context context2 = this.mApplicationContext;
        if (context2 == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
        companion.setStatisticsTracksCounter(context2, 0);
        Context context3 = this.mApplicationContext;
        if (context3 == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
        companion.setStatisticsStreamTracksCounter(context3, 0);
        saveMelidataCompleteDispatchCounter(0);
        saveStreamCompleteDispatchCounter(0);
        Date date = new Date();
        Context context4 = this.mApplicationContext;
        if (context4 == null) {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
        // Locks on the companion, the same monitor every save method here uses, so the cached
        // static field and the stored value change together and do not interleave with another
        // save.
        synchronized (companion) {
            MelidataStorageManager.statisticsLastStatisticsTimestamp = TrackUtilsDefaults.keyFactory.formatDate(date);
            String value = MelidataStorageManager.statisticsLastStatisticsTimestamp;
            LandingUtils.checkNotNull(value);
            companion.saveValue(context4, "statisticsLastStatisticsTimestamp", value);
        }
        // A fresh Date is taken here, so the two timestamps may differ by a few milliseconds.
        saveLastSendTimestamp(new Date());
    }

    /**
     * Serializes the map to JSON with TrackUtilsDefaults.gson, keeps the text in a static field of
     * MelidataStorageManager, and stores it under a key of the same name. The save methods below
     * follow the same cache-then-store pattern under the companion lock.
     */
    public final void saveErrorsCounterMap(Map map) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            synchronized (companion) {
                MelidataStorageManager.statisticsErrorsCounterMap = TrackUtilsDefaults.gson.toJson(map);
                String value = MelidataStorageManager.statisticsErrorsCounterMap;
                LandingUtils.checkNotNull(value);
                companion.saveValue(context, "statisticsErrorsCounterMap", value);
            }
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    public final void saveErrorsTotalTimeMap(Map map) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            synchronized (companion) {
                MelidataStorageManager.statisticsErrorsTotalTimeMap = TrackUtilsDefaults.gson.toJson(map);
                String value = MelidataStorageManager.statisticsErrorsTotalTimeMap;
                LandingUtils.checkNotNull(value);
                companion.saveValue(context, "statisticsErrorsTotalTimeMap", value);
            }
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    /**
     * Dates are stored as text formatted by TrackUtilsDefaults.keyFactory.
     */
    public final void saveLastSendTimestamp(Date date) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            synchronized (companion) {
                MelidataStorageManager.statisticsLastSendTimestamp = TrackUtilsDefaults.keyFactory.formatDate(date);
                String value = MelidataStorageManager.statisticsLastSendTimestamp;
                LandingUtils.checkNotNull(value);
                companion.saveValue(context, "statisticsLastSendTimestamp", value);
            }
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    /**
     * Counters are stored as decimal text, so 7 is saved as "7".
     */
    public final void saveMelidataCompleteDispatchCounter(int i) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            synchronized (companion) {
                MelidataStorageManager.statisticsMelidataCompleteDispatchCounter = String.valueOf(i);
                String value = MelidataStorageManager.statisticsMelidataCompleteDispatchCounter;
                LandingUtils.checkNotNull(value);
                companion.saveValue(context, "statisticsMelidataCompleteDispatchCounter", value);
            }
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    public final void saveSendCounter(int i) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            synchronized (companion) {
                MelidataStorageManager.statisticsSendCounter = String.valueOf(i);
                String value = MelidataStorageManager.statisticsSendCounter;
                LandingUtils.checkNotNull(value);
                companion.saveValue(context, "statisticsSendCounter", value);
            }
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    public final void saveStreamCompleteDispatchCounter(int i) {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            synchronized (companion) {
                MelidataStorageManager.statisticsStreamCompleteDispatchCounter = String.valueOf(i);
                String value = MelidataStorageManager.statisticsStreamCompleteDispatchCounter;
                LandingUtils.checkNotNull(value);
                companion.saveValue(context, "statisticsStreamCompleteDispatchCounter", value);
            }
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    /**
     * Records one finished dispatch. The send counter rises by one per call whatever trackCount
     * is, and trackCount is added to either the non-stream or the stream track counter. The last
     * send time is then set to now, and the time since startTime is added to the total. Example:
     * with 100 non-stream tracks stored, a call with trackCount 30 and isStream false leaves 130
     * and does not change the stream counter.
     */
    public final void recordDispatch(int trackCount, long startTime, boolean isStream) {
        saveSendCounter(getSendCounter() + 1);
        if (!isStream) {
            MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
            Context context = this.mApplicationContext;
            if (context == null) {
                LandingUtils.throwUninitialized("mApplicationContext");
                throw null;
            }
            int statisticsTracksCounter = companion.getStatisticsTracksCounter(context);
            Context context2 = this.mApplicationContext;
            if (context2 == null) {
                LandingUtils.throwUninitialized("mApplicationContext");
                throw null;
            }
            companion.setStatisticsTracksCounter(context2, statisticsTracksCounter + trackCount);
        }
        // The two checks are exclusive, so exactly one track counter changes per call.
        if (isStream) {
            MelidataStorageManager.Companion companion2 = MelidataStorageManager.Companion;
            Context context3 = this.mApplicationContext;
            if (context3 == null) {
                LandingUtils.throwUninitialized("mApplicationContext");
                throw null;
            }
            int statisticsStreamTracksCounter = companion2.getStatisticsStreamTracksCounter(context3);
            Context context4 = this.mApplicationContext;
            if (context4 == null) {
                LandingUtils.throwUninitialized("mApplicationContext");
                throw null;
            }
            companion2.setStatisticsStreamTracksCounter(context4, statisticsStreamTracksCounter + trackCount);
        }
        saveLastSendTimestamp(new Date());
        // Elapsed time is narrowed to int milliseconds before being added, so a start 250 ms ago
        // adds 250 to the stored total.
        int currentTimeMillis = (int) (System.currentTimeMillis() - startTime);
        MelidataStorageManager.Companion companion3 = MelidataStorageManager.Companion;
        Context context5 = this.mApplicationContext;
        if (context5 != null) {
            companion3.setStatisticsTotalTime(context5, getTotalTime() + currentTimeMillis);
        } else {
            LandingUtils.throwUninitialized("mApplicationContext");
            throw null;
        }
    }

    /**
     * Must be called before any other method here. A null send counter means nothing was ever
     * stored, as on a first run, so reset seeds all figures; otherwise the values stored by
     * earlier runs are kept.
     */
    public final void startTrackDispatcherStatistics(Context applicationContext) {
        LandingUtils.checkParameterNotNull(applicationContext, "applicationContext");
        this.mApplicationContext = applicationContext;
        if (MelidataStorageManager.Companion.getStatisticsSendCounter(applicationContext) == null) {
            reset();
        }
    }

    /**
     * Returns the stored per-message error counts as MelidataStorageManager reads them;
     * recordError copies this map before changing it.
     */
    public final Map<String, Integer> getErrorsCounterMap() {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            return companion.getStatisticsErrorsCounterMap(context);
        }
        LandingUtils.throwUninitialized("mApplicationContext");
        throw null;
    }

    public final Map getErrorsTotalTimeMap() {
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        Context context = this.mApplicationContext;
        if (context != null) {
            return companion.getStatisticsErrorsTotalTimeMap(context);
        }
        LandingUtils.throwUninitialized("mApplicationContext");
        throw null;
    }
}
