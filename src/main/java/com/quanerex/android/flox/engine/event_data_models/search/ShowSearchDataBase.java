/*
 * Empty abstract type that the ShowSearchData constructor takes; it declares no members.
 */
package com.quanerex.android.flox.engine.event_data_models.search;

public abstract class ShowSearchDataBase {
}
