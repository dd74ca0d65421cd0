/*
 * Adds no members to RemediesView; it exists only as a distinct type.
 */
package com.quanerex.android.remedies.views;

public interface EmptyRemediesView extends RemediesView {

}
