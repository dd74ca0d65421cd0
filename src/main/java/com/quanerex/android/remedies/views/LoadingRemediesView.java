/*
 * Adds no members; it only narrows RemediesView to a separate type.
 */
package com.quanerex.android.remedies.views;

public interface LoadingRemediesView extends RemediesView {

}
