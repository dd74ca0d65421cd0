package com.tortadex.android.metricat.infrastructure.storage.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.opentracing.Tracer;

import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable {
    public final int kind;
    public final Object owner;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind 0 executes the owner's shared delete statement. The finally block runs both closing
        // calls even when execution throws. Any other kind casts owner to Tracer and returns it, so
        // owner must be of that type.
        switch (this.kind) {
            case 0:
                SupportSQLiteStatement statement = ((MetricatDaoImpl) this.owner).deleteStatement.acquire();
                ((MetricatDaoImpl) this.owner).database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((MetricatDaoImpl) this.owner).database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ((MetricatDaoImpl) this.owner).database.endTransaction();
                    ((MetricatDaoImpl) this.owner).deleteStatement.release(statement);
                }
            default:
                return (Tracer) this.owner;
        }
    }

    public DeleteCallable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
