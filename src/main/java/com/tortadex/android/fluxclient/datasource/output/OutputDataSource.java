/*
 * Declares an empty interface that OutputDataSourceImpl implements; it has no members.
 */
package com.tortadex.android.fluxclient.datasource.output;

public interface OutputDataSource {
}
