/*
 * Adds no members to MvpView; LivenessView builds on it.
 */
package com.quanerex.android.liveness_detection.liveness.views;

import com.quanerex.android.uicomponents.mvp.MvpView;

public interface LivenessBaseView extends MvpView {
}
