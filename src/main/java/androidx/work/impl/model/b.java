/*
 * Turns one entity per call into a row of a Room insert: Room asks createQuery for the SQL, then
 * calls bind for each entity, so both methods must pick the same branch for a kind. Kind 7 writes
 * METRIC_DATA, and every other kind writes error_trace, using owner's JSON writer.
 */
package androidx.work.impl.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.errorhandler.v2.tracks.data.database.ErrorTraceDaoImpl;
import com.quanerex.android.errorhandler.v2.tracks.data.database.TraceEntity;
import com.tortadex.android.metricat.infrastructure.storage.model.MetricatEntity;

/**
 * Row inserts of the app's Room DAOs, by kind: 7 a Metricat metric (tags stored as JSON), 9 an
 * error trace (its DTO stored as JSON; a rowId of 0 lets SQLite pick the id).
 */
public final class b extends EntityInsertionAdapter {
    public final Object owner;
    public final int kind;

    public b(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (this.kind == 7) {
            return "INSERT OR ABORT INTO `METRIC_DATA` (`timestamp`,`metricName`,`tags`) VALUES (?,?,?)";
        }
        // nullif turns a bound rowId of 0 into NULL, so AUTOINCREMENT picks a new id, while rowId
        // 5 inserts id 5, and OR ABORT aborts if that id exists.
        return "INSERT OR ABORT INTO `error_trace` (`id`,`data`,`status`,`retry_count`,`last_retry_timestamp`,`created_at`)"
                + " VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        if (this.kind == 7) {
            MetricatEntity entity = (MetricatEntity) value;
            statement.bindLong(1, entity.getTimestamp());
            statement.bindString(2, entity.getMetricName());
            // The tags map is stored as a single JSON text column, so readers must parse it back.
            statement.bindString(3, GsonParser.getInstance().toJson(entity.getTags()));
            return;
        }
        TraceEntity trace = (TraceEntity) value;
        statement.bindLong(1, trace.rowId);
        // On this path owner must be an ErrorTraceDaoImpl, or the cast throws ClassCastException.
        statement.bindString(2, ((ErrorTraceDaoImpl) this.owner).statementPool.toJson(trace.data));
        // Status is stored by enum constant name, so renaming a constant changes the stored text.
        statement.bindString(3, trace.status.name());
        statement.bindLong(4, trace.retryCount);
        statement.bindLong(5, trace.lastRetryTimestamp);
        // createdAt is stored as epoch milliseconds.
        statement.bindLong(6, trace.createdAt.getTime());
    }
}
