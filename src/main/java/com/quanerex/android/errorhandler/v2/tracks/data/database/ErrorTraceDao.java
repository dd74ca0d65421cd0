package com.quanerex.android.errorhandler.v2.tracks.data.database;

/**
 * DAO of the error trace database.
 */
public interface ErrorTraceDao {
}
