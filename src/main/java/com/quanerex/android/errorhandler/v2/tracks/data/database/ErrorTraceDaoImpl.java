package com.quanerex.android.errorhandler.v2.tracks.data.database;

import androidx.room.RoomDatabase;

import com.quanerex.android.action.bar.behavior.internal.TypedHolder;
import com.tortadex.android.metricat.infrastructure.storage.dao.DeleteStatement;

@SuppressWarnings("WeakerAccess")
public final class ErrorTraceDaoImpl implements ErrorTraceDao {
    /**
     * Room database that all statements of this DAO run on.
     */
    public final RoomDatabase __db;
    /**
     * Turns a TraceStatus into the text stored in the status column.
     */
    public final io.reactivex.internal.operators.observable.b subject;
    /**
     * Turns a Date into the Long bound for date parameters.
     */
    public final com.facebook.cache.common.e keyCache;
    public final DeleteStatement updateAdapter;
    public final androidx.work.impl.model.b insertionAdapter;
    public final TypedHolder statementPool;

    public ErrorTraceDaoImpl(RoomDatabase __db) {
        // Built before the adapters, which receive this DAO and may read its fields.
        this.statementPool = new TypedHolder(25);
        this.subject = new io.reactivex.internal.operators.observable.b();
        this.keyCache = new com.facebook.cache.common.e();
        this.__db = __db;
        this.insertionAdapter = new androidx.work.impl.model.b(this, __db, 9);
        this.updateAdapter = new DeleteStatement(this, __db, 2);
    }
}
