/*
 * Declares nothing beyond RemediesView; it only gives that contract another type.
 */
package com.quanerex.android.remedies.views;

public interface ErrorRemediesView extends RemediesView {

}
