/*
 * Declares an empty interface that FlowRemoteDataSourceImpl implements; it has no members.
 */
package com.tortadex.android.fluxclient.datasource.flow;

public interface FlowRemoteDataSource {
}
