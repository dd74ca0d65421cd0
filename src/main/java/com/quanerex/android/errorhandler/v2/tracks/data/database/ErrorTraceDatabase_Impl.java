package com.quanerex.android.errorhandler.v2.tracks.data.database;

import androidx.room.b0;
import androidx.room.l;
import androidx.sqlite.db.SupportSQLiteOpenHelper$Configuration;
import androidx.work.impl.v;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public final class ErrorTraceDatabase_Impl extends ErrorTraceDatabase {
    public volatile ErrorTraceDaoImpl _traceDao;

    @Override
    public final l e() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Registers the single table error_trace, with no shadow tables and no views.
        return new l(this, shadowTablesMap, viewTables, "error_trace");
    }


    @Override
    public final androidx.sqlite.db.d f(androidx.room.c config) {
        // The two strings are schema identity hashes. They must change together with the schema of
        // error_trace.
        b0 openCallback = new b0(config, new v(this, 1, 3), "1170b4617227c3c8af1ae225ab3e1d79", "02e50ae61ec57b7d94aa2bcb4d288315");
        SupportSQLiteOpenHelper$Configuration.Builder sqliteConfigBuilder = SupportSQLiteOpenHelper$Configuration.builder(config.a);
        sqliteConfigBuilder.b_2 = config.b_2;
        sqliteConfigBuilder.c = openCallback;
        SupportSQLiteOpenHelper$Configuration configuration = sqliteConfigBuilder.a();
        return config.c.r(configuration);
    }


    @Override
    public final Map k() {
        HashMap typeConvertersMap = new HashMap();
        // Both DAO classes are listed with no type converters.
        typeConvertersMap.put(ErrorTraceDao.class, Collections.emptyList());
        typeConvertersMap.put(ErrorTraceDaoDefaults.class, Collections.emptyList());
        return typeConvertersMap;
    }


    @Override
    public final List g(Map autoMigrationSpecs) {
        // No auto migrations are supplied.
        return Arrays.asList(new androidx.room.migration.a[0]);
    }


    @Override
    public final Set j() {
        // Empty: no auto migration specs are declared.
        HashSet autoMigrationSpecsSet = new HashSet();
        return autoMigrationSpecsSet;
    }


    @Override
    public final ErrorTraceDao traceDao() {
        // Same double-checked pattern as the database: the volatile field gives one DAO per
        // database.
        if (_traceDao != null) {
            return _traceDao;
        }
        synchronized (this) {
            if (_traceDao == null) {
                _traceDao = new ErrorTraceDaoImpl(this);
            }
            return _traceDao;
        }
    }
}
