package com.quanerex.android.remedies.views;

/**
 * Marker for the custom camera screen (the document, selfie and picture steps); it adds nothing
 * to RemediesView.
 */
public interface CustomCameraView extends RemediesView {

}
