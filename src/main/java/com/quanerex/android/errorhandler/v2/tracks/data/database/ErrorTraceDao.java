/*
 * Storage contract for error traces: adding one, reading pending ones by status and age, deleting
 * by id, and updating retries, timestamp and status.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;

import java.util.Date;
import java.util.List;

/**
 * DAO of the error trace database.
 */
public interface ErrorTraceDao {
    void insert(TraceEntity entity, Date createdAt);

    List<TraceEntity> getPending(TraceStatus status, long lastRetryBefore, Date cutoff);

    void deleteByIds(List<Long> ids);

    void updateRetryAndTimestamp(List<Long> ids, long lastRetryTimestamp, TraceStatus status);
}
