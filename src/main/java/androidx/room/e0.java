package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The optimiser's short name for {@link SharedSQLiteStatement}: subclasses give the SQL in
 * {@code b()}; {@code a()} and {@code c(statement)} hand on to acquire and release.
 */
public abstract class e0 extends SharedSQLiteStatement {

    public e0(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public SupportSQLiteStatement a() {
        return acquire();
    }

    public void c(SupportSQLiteStatement statement) {
        release(statement);
    }
}
