/*
 * Room reuses one compiled statement per instance, so the query type fixed in the constructor
 * picks the SQL for the instance's whole life.
 */
package androidx.work.impl.model;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Queries for deleting WorkProgress rows.
 */
public final class n extends SharedSQLiteStatement
{
    public final int d;

    public n(final RoomDatabase database, final int queryType) {
        super(database);
        this.d = queryType;
    }
    
    @Override
    public final String createQuery() {
        switch (this.d) {
            // Type 0 needs the work spec id bound to its one parameter; any other type deletes
            // every row.
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
