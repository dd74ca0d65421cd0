/*
 * Builds a reusable SQL delete statement whose text depends on the kind given at construction.
 * MetricatDaoImpl creates it with kind 0 to clear METRIC_DATA, and DeleteCallable acquires and
 * releases it around execution.
 */
package com.tortadex.android.metricat.infrastructure.storage.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteStatement extends SharedSQLiteStatement {
    public final int kind;
    public final Object owner;

    public DeleteStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM METRIC_DATA";
            case 1:
                return "DELETE FROM TRACKING_LOCATIONS";
            default:
                // Every kind other than 0 and 1 lands here; this text has two placeholders, bound
                // in order to the retry threshold and then the creation-time cutoff.
                return "DELETE FROM error_trace WHERE retry_count >= ? OR created_at < ?";
        }
    }
}
