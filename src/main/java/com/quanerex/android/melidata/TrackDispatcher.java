/*
 * Sends tracks stored in the local database to the tracking backend in bulks, then deletes, keeps
 * or retry-marks each stored row according to the status the backend returns for it. dispatch
 * opens the database, picks batch and bulk sizes by connection type and fetches pending regular
 * and stream tracks. It runs sendTracks on each list, merges the status groups, passes them to
 * updateRecordStatuses and closes the connection. sendTracks may prepend a statistics control
 * track and fills in missing uids before posting. On a regular, non-stream response it applies the
 * returned configuration to the scheduler, database, experiment, blocklist, sender and GPS
 * settings. retryDelay is shared state: request failures double it, configuration can set it, and
 * scheduleNext uses it as the delay in seconds before the next run.
 */
package com.quanerex.android.melidata;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.b0;

import com.facebook.imagepipeline.cache.k;
import com.google.gson.Gson;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.melidata.experiments.ExperimentCache;
import com.quanerex.android.melidata.experiments.ExperimentsManager;
import com.quanerex.android.melidata.featureflags.FeatureFlagsManager;
import com.quanerex.android.melidata.storage.AuthTokenManager;
import com.quanerex.android.melidata.storage.ExperimentPreserveManager;
import com.quanerex.android.melidata.storage.GpsManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.storage.UidManager;
import com.quanerex.android.melidata.utils.ConnectivityUtils;
import com.quanerex.android.melidata.utils.TrackUtils$Companion$convertFromJsonToListOfMaps$type$1;
import com.quanerex.android.melidata.utils.TrackUtilsDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import okhttp3.Response;

public final class TrackDispatcher {
    public static final Gson gson;

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
    }

    /**
     * This counter and the next two count failures so that only the first two of each kind are
     * logged.
     */
    public int dbOpenLogCount;
    public int dispatchErrorLogCount;
    public int diskFullLogCount;
    /**
     * Counts failed database opens; once it passes two, dispatch recreates the database on each
     * further failed open.
     */
    public int databaseOpenFailures;
    /**
     * A single thread runs the scheduled flushes one after another, so two dispatches from this
     * executor never overlap.
     */
    public final ScheduledExecutorService executor;
    /**
     * Future of the most recently scheduled run.
     */
    public ScheduledFuture scheduledTask;
    /**
     * Delay in seconds before the next run. Each request failure doubles it while it is below 600:
     * 1, 2, 4, … 512, then 1024, where it stays. A server value for scheduled_dispatch_interval
     * replaces it.
     */
    public long retryDelay = 1L;
    /**
     * batchSize and batchSizeWifi cap how many pending rows of each kind, regular and stream, one
     * dispatch reads. bulkSize and bulkSizeWifi cap how many tracks go in one request. The Wifi
     * values apply when the connection type name equals "WIFI".
     */
    public int batchSize = 40;
    public int batchSizeWifi = 80;
    public int bulkSize = 10;
    public int bulkSizeWifi = 20;
    /**
     * Total rows left in the database after the last complete dispatch; scheduleNext uses it to
     * skip the wait when a backlog remains.
     */
    public int lastPendingCount;

    public TrackDispatcher() {
        ScheduledExecutorService newSingleThreadScheduledExecutor =
                Executors.newSingleThreadScheduledExecutor();
        LandingUtils.checkNotNullValue(newSingleThreadScheduledExecutor, "newSingleThreadScheduledExecutor()");
        executor = newSingleThreadScheduledExecutor;
    }

    /**
     * Walks the list and sends it in bulks of up to bulkLimit tracks, returning the sent tracks
     * grouped by the status the backend gave each one. For example, 25 tracks with a limit of 10
     * go as requests of 10, 10 and 5. Sending stops after a failed request or a response with
     * failed records. Any tracks not yet sent appear in no group, so their rows are left untouched
     * this round. streamPendingCount is only subtracted from the pending counts reported in the
     * statistics track.
     */
    public final Map<Integer, List<Track>> sendTracks(List<Track> list, int bulkLimit, boolean isStream, int streamPendingCount) {
        Track track;
        HashMap statusGroups = new HashMap();
        ArrayList batch = new ArrayList(bulkLimit);
        boolean keepSending = true;
        int index = 0;
        while (keepSending && index < list.size()) {
            Track current = (Track) list.get(index);
            // The batch is cleared after every send, so it can only reach bulkLimit by filling
            // here. With a bulkLimit of 0, nothing is added and an empty batch is posted at every
            // index.
            if (batch.size() < bulkLimit) {
                batch.add(current);
            }
            // Sends when the bulk is full or the last track of the list has been added.
            if (batch.size() == bulkLimit || index == list.size() - 1) {
                TrackDispatcherStatistics trackDispatcherStatistics = TrackDispatcherStatistics.getInstance();
                int size = batch.size();
                // Once enough dispatches have accumulated, a statistics control track is prepended to the batch.
                if (trackDispatcherStatistics.getSendCounter() < trackDispatcherStatistics.batchSize || isStream) {
                    // Stream sends never carry a control track. Regular sends carry one once the
                    // send counter reaches the statistics interval.
                    track = null;
                } else {
                    // The control track gets a fresh random id and the current time, and is filled
                    // below from the stored statistics and live database counts.
                    track = new Track(TrackType.CONTROL);
                    track.setId(UUID.randomUUID().toString());
                    track.setTrackPath("/melidata/statistics");
                    track.setTrackUserTimestamp(System.currentTimeMillis());
                    MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
                    Context context = trackDispatcherStatistics.mApplicationContext;
                    if (context != null) {
                        track.addEventData("last_send_timestamp", companion.getStatisticsLastSendTimestamp(context));
                        Context context2 = trackDispatcherStatistics.mApplicationContext;
                        if (context2 != null) {
                            track.addEventData("last_statistics_timestamp", companion.getStatisticsLastStatisticsTimestamp(context2));
                            track.addEventData("send_counter", trackDispatcherStatistics.getSendCounter());
                            Context context3 = trackDispatcherStatistics.mApplicationContext;
                            if (context3 != null) {
                                int statisticsStreamTracksCounter = companion.getStatisticsStreamTracksCounter(context3);
                                Context context4 = trackDispatcherStatistics.mApplicationContext;
                                if (context4 != null) {
                                    // tracks_counter is the sum of the stream and regular
                                    // counters, reported alongside each counter on its own.
                                    track.addEventData("tracks_counter", companion.getStatisticsTracksCounter(context4) + statisticsStreamTracksCounter);
                                    Context context5 = trackDispatcherStatistics.mApplicationContext;
                                    if (context5 != null) {
                                        track.addEventData("stream_tracks_counter", companion.getStatisticsStreamTracksCounter(context5));
                                        Context context6 = trackDispatcherStatistics.mApplicationContext;
                                        if (context6 != null) {
                                            track.addEventData("melidata_tracks_counter", companion.getStatisticsTracksCounter(context6));
                                            // Mean successful send time, for example a total of
                                            // 1200 over 40 sends gives 30.0. The send counter is
                                            // at least the interval here, since that is what
                                            // created this track.
                                            track.addEventData("average_ok_time", (((double) trackDispatcherStatistics.getTotalTime()) * 1.0d) / ((double) trackDispatcherStatistics.getSendCounter()));
                                            track.addEventData("errors_counter", trackDispatcherStatistics.getErrorsCounterMap());
                                            Melidata2.instance.uidManager.c(track);
                                            HashMap averageErrorTimes = new HashMap<>(trackDispatcherStatistics.getErrorsTotalTimeMap().size());
                                            Iterator<Map.Entry<String, Long>> errorIterator = trackDispatcherStatistics.getErrorsTotalTimeMap().entrySet().iterator();
                                            while (true) {
                                                if (!errorIterator.hasNext()) {
                                                    break;
                                                }
                                                Map.Entry<String, Long> errorEntry = errorIterator.next();
                                                String key = errorEntry.getKey();
                                                Long errorTotal = errorEntry.getValue();
                                                Integer errorCount = trackDispatcherStatistics.getErrorsCounterMap().get(key);
                                                // Mean time per error key. A key whose count is
                                                // missing or zero reports 0.0, which avoids dividing
                                                // by zero; for example 3 errors totalling 900 give
                                                // 300.0.
                                                averageErrorTimes.put(key, Double.valueOf(errorCount != null && errorCount.intValue() != 0 ? (((double) errorTotal.longValue()) * 1.0d) / ((double) errorCount.intValue()) : 0.0d));
                                            }
                                            track.addEventData("average_error_time", averageErrorTimes);
                                            DatabaseManager databaseManager = DatabaseManager.INSTANCE;
                                            // size was read before the control track is prepended,
                                            // so it counts only real tracks. The tracks in flight
                                            // are left out of the pending figures: 100 stored
                                            // rows, a bulk of 10 and 5 pending stream tracks
                                            // report 85.
                                            track.addEventData("total_pending_tracks", databaseManager.getTotalTracks() - (size + streamPendingCount));
                                            track.addEventData("stream_pending_tracks", databaseManager.getPrivateTrackCount(true) - streamPendingCount);
                                            track.addEventData("melidata_pending_tracks", databaseManager.getPrivateTrackCount(false) - size);
                                            track.addEventData("database_size", databaseManager.getDatabaseSize());
                                            Context context7 = trackDispatcherStatistics.mApplicationContext;
                                            if (context7 != null) {
                                                track.addEventData("melidata_complete_dispatch_counter", companion.getStatisticsMelidataCompleteDispatchCounter(context7));
                                                track.addEventData("stream_complete_dispatch_counter", trackDispatcherStatistics.getStreamCompleteDispatchCounter());
                                                FeatureFlagsManager featureFlags = FeatureFlagsManager.getInstance();
                                                ArrayList flagList = new ArrayList<>();
                                                Iterator flagIterator = featureFlags.flags.entrySet().iterator();
                                                if (flagIterator.hasNext()) {
                                                    Map.Entry flagEntry = (Map.Entry) flagIterator.next();
                                                    String flagKey = (String) flagEntry.getKey();
                                                    unnamed.CameraOptionsHelper.requireNull(flagEntry.getValue());
                                                    throw null;
                                                }
                                                track.addEventData("feature_flags", flagList);
                                                // The flags map is replaced with a new empty map
                                                // once it has been reported.
                                                featureFlags.flags = new ConcurrentHashMap();
                                            } else {
                                                LandingUtils.throwUninitialized("mApplicationContext");
                                                throw null;
                                            }
                                        } else {
                                            LandingUtils.throwUninitialized("mApplicationContext");
                                            throw null;
                                        }
                                    } else {
                                        LandingUtils.throwUninitialized("mApplicationContext");
                                        throw null;
                                    }
                                } else {
                                    LandingUtils.throwUninitialized("mApplicationContext");
                                    throw null;
                                }
                            } else {
                                LandingUtils.throwUninitialized("mApplicationContext");
                                throw null;
                            }
                        } else {
                            LandingUtils.throwUninitialized("mApplicationContext");
                            throw null;
                        }
                    } else {
                        LandingUtils.throwUninitialized("mApplicationContext");
                        throw null;
                    }
                }
                if (track != null) {
                    // The control track goes first, so it is record 0 in the request and in the
                    // per-record statuses matched by index below.
                    batch.add(0, track);
                }
                HashMap payload = new HashMap();
                Iterator batchIterator = batch.iterator();
                while (batchIterator.hasNext()) {
                    Track batchTrack = (Track) batchIterator.next();
                    // Tracks stored without a uid get the current unique id. If no device id is
                    // stored yet, ids are fetched first.
                    if (batchTrack.getUserInfo().get("uid") == null) {
                        Melidata2 melidata = Melidata2.instance;
                        UidManager uidManager = (UidManager) melidata.uidManager.d_2;
                        Objects.requireNonNull(uidManager);
                        if (MelidataStorageManager.Companion.getDeviceId(uidManager.context) == null) {
                            uidManager.fetchIds();
                        }
                        batchTrack.addUserInfoUid(melidata.getUniqueId());
                    }
                }
                payload.put("tracks", batch);
                // Body shape is {"tracks":[…]}, with the control track, if any, first.
                String json = gson.toJson(payload);
                // Start time that the statistics use to measure how long this send took.
                long currentTimeMillis = System.currentTimeMillis();
                TrackSender$Response sendResponse;
                try {
                    // The boolean tells the sender whether this is the stream variant of the
                    // request.
                    if (isStream) {
                        sendResponse = ((HttpTrackSender) Melidata2.instance.apiClient).sendTrack(json, true);
                    } else {
                        sendResponse = ((HttpTrackSender) Melidata2.instance.apiClient).sendTrack(json, false);
                    }
                    if (Log.isLoggable(Melidata2.class.getSimpleName(), Log.INFO)) {
                        batch.size();
                        gson.toJson(sendResponse);
                    }
                    // A successful send that included the control track resets the statistics, so
                    // counting restarts from zero.
                    if (track != null) {
                        TrackDispatcherStatistics.getInstance().reset();
                    }
                    TrackDispatcherStatistics.getInstance().recordDispatch(batch.size(), currentTimeMillis, isStream);
                } catch (RequestException e) {
                    if (e.getResponse() != null) {
                        Response errorResponse = e.getResponse();
                        LandingUtils.checkNotNull(errorResponse);
                        int code = errorResponse.code();
                        TrackDispatcherStatistics trackDispatcherStatistics2 = TrackDispatcherStatistics.getInstance();
                        Response errorResponse2 = e.getResponse();
                        LandingUtils.checkNotNull(errorResponse2);
                        trackDispatcherStatistics2.recordError(code + "_" + errorResponse2.message(), currentTimeMillis);
                        if (code != 400) {
                            if (code != 401) {
                                if (code == 406) {
                                    DatabaseManager.INSTANCE.deleteTracks(batch.subList(0, 1));
                                }
                            } else {
                                AuthTokenManager authTokenManager = AuthTokenManager.getInstance();
                                authTokenManager.authToken = null;
                                MelidataStorageManager.Companion storageCompanion = MelidataStorageManager.Companion;
                                Context context8 = authTokenManager.applicationContext;
                                if (context8 != null) {
                                    storageCompanion.deleteAuthToken(context8);
                                } else {
                                    LandingUtils.throwUninitialized("mApplicationContext");
                                    throw null;
                                }
                            }
                        } else {
                            DatabaseManager.INSTANCE.deleteTracks(batch.subList(0, 1));
                        }
                    } else if (e.getCause() != null) {
                        TrackDispatcherStatistics trackDispatcherStatistics3 = TrackDispatcherStatistics.getInstance();
                        String cause = String.valueOf(e.getCause());
                        trackDispatcherStatistics3.recordError(cause, currentTimeMillis);
                        Objects.toString(e.getCause());
                    } else {
                        TrackDispatcherStatistics trackDispatcherStatistics4 = TrackDispatcherStatistics.getInstance();
                        String message = e.getMessage();
                        LandingUtils.checkNotNull(message);
                        trackDispatcherStatistics4.recordError(message, currentTimeMillis);
                    }
                    // Only request failures grow the delay. Other throwables below record the
                    // error but leave retryDelay unchanged.
                    long delay = this.retryDelay;
                    if (delay < 600) {
                        this.retryDelay = 2 * delay;
                    }
                    sendResponse = null;
                } catch (Throwable throwable) {
                    TrackDispatcherStatistics trackDispatcherStatistics5 = TrackDispatcherStatistics.getInstance();
                    String message2 = throwable.getMessage();
                    LandingUtils.checkNotNull(message2);
                    trackDispatcherStatistics5.recordError(message2, currentTimeMillis);
                    sendResponse = null;
                }
                // A failed request ends the loop, so no later bulk is tried this round.
                if (sendResponse == null) {
                    keepSending = false;
                } else {
                    // Records the response does not list default to 500. A response with no failed
                    // records and no record list marks every track as 200. For example, 2 failures
                    // with 3 records for a batch of 5 give the listed statuses plus 500 for the
                    // last two.
                    int defaultStatus = 500;
                    if (sendResponse.failedRecordCount == 0 && sendResponse.records == null) {
                        sendResponse.records = EmptyList.INSTANCE;
                        defaultStatus = 200;
                    }
                    int batchCount = batch.size();
                    for (int recordIndex = 0; recordIndex < batchCount; recordIndex++) {
                        List<TrackSender$Record> records = sendResponse.records;
                        int status;
                        if (records != null && recordIndex < records.size()) {
                            status = records.get(recordIndex).status;
                        } else {
                            status = defaultStatus;
                        }
                        // Groups tracks by status, creating each group the first time its status
                        // appears.
                        List group = (List) statusGroups.get(Integer.valueOf(status));
                        if (group == null) {
                            group = new ArrayList();
                            statusGroups.put(Integer.valueOf(status), group);
                        }
                        group.add(batch.get(recordIndex));
                    }
                    // Only regular responses apply configuration. Stream responses leave every
                    // setting as it is.
                    if (!isStream && sendResponse.configuration != null) {
                        Melidata2 melidata = Melidata2.instance;
                        Map<String, String> map = sendResponse.configuration;
                        TrackDispatcher trackDispatcher = melidata.scheduler;
                        Objects.requireNonNull(trackDispatcher);
                        Integer batchSizeValue = TrackUtilsDefaults.keyFactory.J(map, "batch_size");
                        Integer bulkSizeValue = TrackUtilsDefaults.keyFactory.J(map, "bulk_size");
                        Integer batchSizeWifiValue = TrackUtilsDefaults.keyFactory.J(map, "batch_size_wifi");
                        Integer bulkSizeWifiValue = TrackUtilsDefaults.keyFactory.J(map, "bulk_size_wifi");
                        Integer statisticsInterval = TrackUtilsDefaults.keyFactory.J(map, "statistics_track_interval");
                        LandingUtils.checkNotNull(batchSizeValue);
                        int intValue = batchSizeValue.intValue();
                        LandingUtils.checkNotNull(bulkSizeValue);
                        int intValue2 = bulkSizeValue.intValue();
                        LandingUtils.checkNotNull(batchSizeWifiValue);
                        int intValue3 = batchSizeWifiValue.intValue();
                        LandingUtils.checkNotNull(bulkSizeWifiValue);
                        int intValue4 = bulkSizeWifiValue.intValue();
                        // These sizes take effect on the scheduler's next dispatch, when it reads
                        // pending rows and splits them into bulks.
                        trackDispatcher.batchSize = intValue;
                        trackDispatcher.bulkSize = intValue2;
                        trackDispatcher.batchSizeWifi = intValue3;
                        trackDispatcher.bulkSizeWifi = intValue4;
                        if (statisticsInterval != null) {
                            // Sets how many sends must accumulate before the next statistics
                            // control track is added.
                            TrackDispatcherStatistics.getInstance().batchSize = statisticsInterval.intValue();
                        }
                        Integer dispatchInterval = TrackUtilsDefaults.keyFactory.J(map, "scheduled_dispatch_interval");
                        if (dispatchInterval != null) {
                            // Becomes the base delay. scheduleNext only skips the wait when this
                            // base is exactly 1.
                            trackDispatcher.retryDelay = (long) dispatchInterval.intValue();
                        }
                        DatabaseManager databaseManager2 = DatabaseManager.INSTANCE;
                        Integer maxDatabaseSize = TrackUtilsDefaults.getInteger(map, "max_database_size");
                        Integer oldRecordsToDelete = TrackUtilsDefaults.getInteger(map, "old_records_to_delete");
                        Integer maxTrackAge = TrackUtilsDefaults.getInteger(map, "max_track_age");
                        Integer statusCheckInterval = TrackUtilsDefaults.getInteger(map, "database_status_check_interval");
                        Integer databaseVersion = TrackUtilsDefaults.getInteger(map, "database_version");
                        // Each database limit changes only when its key is present, so missing
                        // keys keep the previous value.
                        if (maxDatabaseSize != null) {
                            databaseManager2.maxDbSize = maxDatabaseSize.intValue();
                        }
                        if (oldRecordsToDelete != null) {
                            databaseManager2.deleteBatchSize = oldRecordsToDelete.intValue();
                        }
                        if (maxTrackAge != null) {
                            databaseManager2.retentionDays = maxTrackAge.intValue();
                        }
                        if (statusCheckInterval != null) {
                            databaseManager2.shrinkInterval = statusCheckInterval.intValue();
                        }
                        if (databaseVersion != null) {
                            databaseManager2.dbVersion = databaseVersion.intValue();
                        }
                        MeliDataExperiments experiments = MeliDataExperiments.getInstance();
                        Integer storageExpiration = TrackUtilsDefaults.keyFactory.J(map, "experiment_storage_expiration");
                        Integer cacheExpiration = TrackUtilsDefaults.keyFactory.J(map, "experiment_cache_expiration");
                        // Any value other than "true", ignoring case, disables storage. A missing
                        // key leaves the setting unchanged.
                        Boolean storageEnabled = map.get("experiment_storage_enabled") != null ? Boolean.valueOf(Boolean.parseBoolean(map.get("experiment_storage_enabled"))) : null;
                        // A non-numeric page size throws NumberFormatException. That ends this
                        // method and reaches dispatch's general catch, which logs it, so statuses
                        // are not updated that round.
                        Integer pageSize = map.containsKey("pagination_page_size") ? map.get("pagination_page_size") != null ? Integer.valueOf(Integer.parseInt(map.get("pagination_page_size"))) : null : null;
                        String paginationVersion = map.get("pagination_enabled_android_version");
                        ExperimentsManager experimentsManager = experiments.experimentsManager;
                        if (experimentsManager != null) {
                            ExperimentPreserveManager experimentPreserveManager = experimentsManager.preserveManager;
                            Objects.requireNonNull(experimentPreserveManager);
                            if (storageExpiration != null) {
                                // Days to milliseconds: 30 becomes 2,592,000,000.
                                ExperimentPreserveManager.defaultMaxAge = TimeUnit.DAYS.toMillis((long) storageExpiration.intValue());
                            }
                            ExperimentCache experimentCache = experimentsManager.experimentCache;
                            Objects.requireNonNull(experimentCache);
                            if (storageEnabled != null) {
                                ExperimentCache.storageEnabled = storageEnabled.booleanValue();
                            }
                            if (cacheExpiration != null) {
                                // Hours to milliseconds: 2 becomes 7,200,000.
                                ExperimentCache.cacheTtl = TimeUnit.HOURS.toMillis((long) cacheExpiration.intValue());
                            }
                            if (pageSize != null) {
                                experimentsManager.cacheLimit = pageSize.intValue();
                            }
                        }
                        MelidataBlocklist melidataBlocklist = MelidataBlocklist.getInstance();
                        List rules = new ArrayList();
                        // blocklistV2 is a JSON list of rule maps. A parse failure is recorded and
                        // treated as an empty list, which clears the blocklist below.
                        if (map.containsKey("blocklistV2")) {
                            try {
                                String blocklistJson = map.get("blocklistV2");
                                Type type = new TrackUtils$Companion$convertFromJsonToListOfMaps$type$1().getType();
                                Object parsed = TrackUtilsDefaults.gson.fromJson(blocklistJson, type);
                                LandingUtils.checkNotNullValue(parsed, "gson.fromJson(json, type)");
                                rules = (List) parsed;
                            } catch (Exception e) {
                                k.m.recordError(new Throwable("BLOCKLIST-ERROR", e), java.util.Collections.emptyMap());
                                e.toString();
                                rules = new ArrayList();
                            }
                        }
                        // Collects this response's blocked paths from scratch. They replace the
                        // previous blocklist rather than adding to it.
                        ArrayList blockedPaths = new ArrayList();
                        Iterator ruleIterator = rules.iterator();
                        while (ruleIterator.hasNext()) {
                            Map rule = (Map) ruleIterator.next();
                            String ruleBusiness = (String) rule.get("business");
                            UserInfo userInfo = melidataBlocklist.userInfo;
                            if (userInfo != null) {
                                String business = userInfo.getBusiness();
                                LandingUtils.checkNotNullValue(business, "mTrackeable.business");
                                // A rule applies only when both business names are non-empty and
                                // equal.
                                boolean businessMatches = (!TextUtils.isEmpty(ruleBusiness) && !TextUtils.isEmpty(business)) ? LandingUtils.equalsNullSafe(ruleBusiness, business) : false;
                                boolean blocked;
                                if (businessMatches) {
                                    UserInfo userInfo2 = melidataBlocklist.userInfo;
                                    if (userInfo2 != null) {
                                        String version = userInfo2.getVersion();
                                        LandingUtils.checkNotNullValue(version, "mTrackeable.version");
                                        String versionFrom = (String) rule.get("versionFrom");
                                        String versionTo = (String) rule.get("versionTo");
                                        // The comparisons read indexes 0 to 2 of each parsed
                                        // version, so parseVersion must return at least major,
                                        // minor and patch.
                                        List currentVersion = melidataBlocklist.parseVersion(version);
                                        List fromVersion = melidataBlocklist.parseVersion(versionFrom);
                                        List toVersion = melidataBlocklist.parseVersion(versionTo);
                                        // The app version must lie within [versionFrom, versionTo], compared as major.minor.patch.
                                        if (((Number) currentVersion.get(0)).intValue() >= ((Number) fromVersion.get(0)).intValue() && (((Number) currentVersion.get(0)).intValue() > ((Number) fromVersion.get(0)).intValue() || ((Number) currentVersion.get(1)).intValue() >= ((Number) fromVersion.get(1)).intValue()) && (((Number) currentVersion.get(0)).intValue() > ((Number) fromVersion.get(0)).intValue() || ((Number) currentVersion.get(1)).intValue() > ((Number) fromVersion.get(1)).intValue() || ((Number) currentVersion.get(2)).intValue() >= ((Number) fromVersion.get(2)).intValue()) && (((Number) currentVersion.get(0)).intValue() <= ((Number) toVersion.get(0)).intValue() && (((Number) currentVersion.get(0)).intValue() < ((Number) toVersion.get(0)).intValue() || ((Number) currentVersion.get(1)).intValue() <= ((Number) toVersion.get(1)).intValue() && (((Number) currentVersion.get(1)).intValue() < ((Number) toVersion.get(1)).intValue() || ((Number) currentVersion.get(2)).intValue() <= ((Number) toVersion.get(2)).intValue())))) {
                                            // Both ends of the range are inclusive. App 2.5.0 with
                                            // versionFrom 2.4.9 and versionTo 2.5.0 is blocked;
                                            // 2.5.1 is not.
                                            blocked = true;
                                        } else {
                                            blocked = false;
                                        }
                                    } else {
                                        LandingUtils.throwUninitialized("mTrackeable");
                                        throw null;
                                    }
                                } else {
                                    blocked = false;
                                }
                                if (blocked) {
                                    Object pathValue = rule.get("path");
                                    LandingUtils.checkNotNull(pathValue);
                                    blockedPaths.add(pathValue);
                                    // Only paths that were not already blocked purge stored rows.
                                    // Matching uses LIKE, so % and _ in the path act as wildcards.
                                    // VACUUM then reclaims the space, and any SQL error is
                                    // ignored.
                                    if (!CollectionsKt.contains(melidataBlocklist.blocklist, rule.get("path"))) {
                                        DatabaseManager databaseManager3 = DatabaseManager.INSTANCE;
                                        String path = (String) rule.get("path");
                                        try {
                                            databaseManager3.database.execSQL("delete from pending_tracks where path LIKE ?", new Object[]{path});
                                            databaseManager3.database.execSQL("VACUUM");
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            } else {
                                LandingUtils.throwUninitialized("mTrackeable");
                                throw null;
                            }
                        }
                        // The new list replaces the old one in memory and is then saved to local
                        // storage.
                        melidataBlocklist.blocklist.clear();
                        melidataBlocklist.blocklist.addAll(blockedPaths);
                        MelidataStorageManager.Companion companion6 = MelidataStorageManager.Companion;
                        Context context9 = melidataBlocklist.appContext;
                        if (context9 != null) {
                            companion6.setLocalBlocklist(context9, melidataBlocklist.blocklist);
                            if (map.containsKey("enabled")) {
                                // Disabling tracking makes dispatch skip sending, but runs are
                                // still scheduled.
                                melidata.trackingEnabled = Boolean.parseBoolean(map.get("enabled"));
                            }
                            // A new post URL re-initialises the sender with the current user info
                            // and that URL.
                            if (map.containsKey("melidata_post_url") && map.get("melidata_post_url") != null) {
                                String postUrl = map.get("melidata_post_url");
                                TrackClient trackClient = melidata.apiClient;
                                UserInfo trackeable = melidata.trackeable;
                                ((HttpTrackSender) trackClient).initService(trackeable, postUrl);
                            }
                            b0 managers = melidata.uidManager;
                            Objects.requireNonNull(managers);
                            Integer geolocationMaxHours = TrackUtilsDefaults.getInteger(map, "geolocation_max_hours");
                            String geoTrackVersion = map.get("geo_track_enabled_android_version");
                            GpsManager gpsManager = (GpsManager) managers.e;
                            Objects.requireNonNull(gpsManager);
                            if (geolocationMaxHours != null) {
                                // Hours to milliseconds for the maximum accepted location age: 24
                                // becomes 86,400,000.
                                gpsManager.maxAgeMillis = TimeUnit.HOURS.toMillis((long) geolocationMaxHours.intValue());
                            }
                            if (geoTrackVersion != null) {
                                gpsManager.source = geoTrackVersion;
                            }
                        } else {
                            LandingUtils.throwUninitialized("mApplicationContext");
                            throw null;
                        }
                    }
                    // Later bulks are sent only while the backend reports no failed records.
                    keepSending = sendResponse.failedRecordCount == 0;
                }
                batch.clear();
            }
            index++;
        }
        return statusGroups;
    }

    /**
     * Walks the status groups only when the Melidata2 tag is loggable at INFO.
     */
    public final void logBatches(Map<Integer, List<Track>> map) {
        if (Log.isLoggable(Melidata2.class.getSimpleName(), Log.INFO)) {
            for (Map.Entry<Integer, List<Track>> entry : map.entrySet()) {
                entry.getKey().intValue();
                entry.getValue().size();
            }
        }
    }

    /**
     * Runs one send cycle when a unique id exists and tracking is enabled. The connection is
     * closed afterwards whatever happens. scheduleNext is called in every case, including when the
     * cycle is skipped, so the runs keep going.
     */
    public final void dispatch() {
        Melidata2 instance = Melidata2.instance;
        if (instance.getUniqueId() != null && instance.trackingEnabled) {
            try {
                if (!DatabaseManager.INSTANCE.openConnection(instance.context)) {
                    int openLogCount = this.dbOpenLogCount + 1;
                    this.dbOpenLogCount = openLogCount;
                    // Only the first two failed opens are logged.
                    if (openLogCount <= 2) {
                        k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Melidata database cannot be opened, wont process track dispatch"));
                    }
                    int openFailures = this.databaseOpenFailures + 1;
                    this.databaseOpenFailures = openFailures;
                    // From the third failed open onward, each failure recreates the database.
                    if (openFailures > 2) {
                        DatabaseManager.INSTANCE.recreateCorruptDatabase(instance.context);
                    }
                } else {
                    ConnectivityUtils.Companion companion = ConnectivityUtils.Companion;
                    Context context = instance.context;
                    LandingUtils.checkNotNullValue(context, "getInstance().applicationContext");
                    String connectivityTypeName = companion.getConnectivityTypeName(context);
                    try {
                        // A token failure does not stop the send; the requests go ahead with
                        // whatever token state exists.
                        AuthTokenManager.getInstance().ensureAuthToken();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    int bulkLimit;
                    if (LandingUtils.equalsNullSafe("WIFI", connectivityTypeName)) {
                        bulkLimit = bulkSizeWifi;
                    } else {
                        bulkLimit = bulkSize;
                    }
                    int batchLimit;
                    if (LandingUtils.equalsNullSafe("WIFI", connectivityTypeName)) {
                        batchLimit = batchSizeWifi;
                    } else {
                        batchLimit = batchSize;
                    }
                    DatabaseManager databaseManager = DatabaseManager.INSTANCE;
                    // Reads up to batchLimit rows of each kind, so one dispatch can handle up to
                    // twice that number of tracks.
                    List<Track> pendingTracks = databaseManager.retrieveTracks(batchLimit, false);
                    List<Track> pendingStreamTracks = databaseManager.retrieveTracks(batchLimit, true);
                    LandingUtils.checkNotNullValue(pendingTracks, "pendingTracks");
                    // The regular send goes first and is told the stream count, so its statistics
                    // track leaves out both kinds of in-flight track.
                    Map<Integer, List<Track>> results = sendTracks(pendingTracks, bulkLimit, false, pendingStreamTracks.size());
                    Map<Integer, List<Track>> streamResults = sendTracks(pendingStreamTracks, bulkLimit, true, 0);
                    // Relies on sendTracks returning a HashMap. The merge adds to this same
                    // object, so results then holds the stream groups too.
                    HashMap mergedResults = (HashMap) results;
                    // Merge the stream results into the regular results, grouped by status.
                    for (Object key : mergedResults.keySet()) {
                        Integer status = (Integer) key;
                        if (streamResults.containsKey(status)) {
                            Object group = mergedResults.get(status);
                            LandingUtils.checkNotNull(group);
                            Object streamGroup = streamResults.get(status);
                            LandingUtils.checkNotNull(streamGroup);
                            ((List) group).addAll((Collection) streamGroup);
                        }
                    }
                    // Adds stream statuses that had no regular group. Only streamResults' key set
                    // is being iterated, so adding to mergedResults here is allowed.
                    for (Integer streamStatus : streamResults.keySet()) {
                        int intValue = streamStatus.intValue();
                        if (!mergedResults.containsKey(streamStatus)) {
                            Integer status = Integer.valueOf(intValue);
                            Object streamGroup = streamResults.get(Integer.valueOf(intValue));
                            LandingUtils.checkNotNull(streamGroup);
                            mergedResults.put(status, streamGroup);
                        }
                    }
                    logBatches(results);
                    updateRecordStatuses(results);
                    // Counts what is left after deletions and retry marks, for scheduleNext.
                    this.lastPendingCount = DatabaseManager.INSTANCE.getTotalTracks();
                }
            } catch (SQLiteFullException e) {
                // A full disk is logged only the first two times; nothing else changes.
                int diskFullCount = this.diskFullLogCount + 1;
                this.diskFullLogCount = diskFullCount;
                if (diskFullCount <= 2) {
                    k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Database or disk is full", e));
                }
            } catch (Throwable throwable) {
                // Any other error is logged only the first two times.
                int errorCount = this.dispatchErrorLogCount + 1;
                this.dispatchErrorLogCount = errorCount;
                if (errorCount <= 2) {
                    k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Error dispatching Melidata track", throwable));
                }
            } finally {
                try {
                    // Close errors are ignored so that scheduleNext still runs.
                    DatabaseManager.INSTANCE.closeConnection();
                } catch (Throwable ignored) {
                }
            }
        }
        scheduleNext();
    }

    /**
     * When the delay is exactly 1 and the last dispatch left at least batchSizeWifi rows, the next
     * run starts at once. For example, 120 pending against 80 gives 0 seconds. Any other delay is
     * used as it is.
     */
    public final synchronized void scheduleNext() {
        long delay = this.retryDelay;
        if (1 == delay && this.lastPendingCount >= batchSizeWifi) {
            delay = 0;
        }
        this.scheduledTask = this.executor.schedule(new FlushTask(this, 1), delay, TimeUnit.SECONDS);
    }

    /**
     * Applies the statuses to stored rows. Afterwards, any row with a retry count above 20 is
     * deleted whatever its status, so a track that fails 21 times is dropped.
     */
    public final void updateRecordStatuses(Map<Integer, List<Track>> map) {
        // 200 and 403 are removed, 400 is left as it is, any other status is retried.
        for (Map.Entry<Integer, List<Track>> entry : map.entrySet()) {
            int status = entry.getKey().intValue();
            List<Track> value = entry.getValue();
            if (status != 200) {
                if (status == 400) {
                    continue;
                }
                if (status != 403) {
                    DatabaseManager databaseManager = DatabaseManager.INSTANCE;
                    if (databaseManager.checkConnection("update retry") && value != null && !value.isEmpty()) {
                        // Builds a comma-separated id list and drops the trailing comma: ids 4, 7
                        // and 9 give "4,7,9". The list is known to be non-empty here.
                        StringBuilder sb = new StringBuilder();
                        for (Track track : value) {
                            sb.append(track.getDatabaseId());
                            sb.append(",");
                            track.getId();
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        databaseManager.database.execSQL(unnamed.CameraOptionsHelper.createStringBuilder("update pending_tracks set retry = retry + 1 where id in (").append(sb.toString()).append(")").toString());
                    }
                    continue;
                }
            }
            // Reached only for statuses 200 and 403, which both remove the rows.
            DatabaseManager.INSTANCE.deleteTracks(value);
        }
        DatabaseManager databaseManager2 = DatabaseManager.INSTANCE;
        if (databaseManager2.checkConnection("delete retried")) {
            // Removes rows retried more than 20 times, including any whose count reached 21 just
            // above.
            databaseManager2.database.delete("pending_tracks", "retry > ?", new String[]{String.valueOf(20)});
        }
    }
}
