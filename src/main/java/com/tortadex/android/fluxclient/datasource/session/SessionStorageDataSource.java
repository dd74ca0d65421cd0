/*
 * Declares an empty interface that SessionStorageDataSourceImpl implements; it has no members.
 */
package com.tortadex.android.fluxclient.datasource.session;

public interface SessionStorageDataSource {
}
