/*
 * Liveness view type that adds no members to LivenessBaseView.
 */
package com.quanerex.android.liveness_detection.liveness.views;

public interface LivenessView extends LivenessBaseView {
}
