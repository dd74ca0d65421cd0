/*
 * Declares no members of its own; it only narrows RemediesView by type.
 */
package com.quanerex.android.remedies.views;

public interface ReviewRemediesView extends RemediesView {

}
