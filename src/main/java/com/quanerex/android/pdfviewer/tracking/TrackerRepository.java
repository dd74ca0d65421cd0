/*
 * Declares no methods; TrackerRepositoryImpl implements it and adds track.
 */
package com.quanerex.android.pdfviewer.tracking;

public interface TrackerRepository {
}
