/*
 * Liveness screen for validation that uses a ValidationPresenter. Once created, it attaches itself
 * as the presenter's view and sends a validation-path tracking event carrying the presenter's
 * headers.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import android.os.Bundle;

import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase;
import com.quanerex.android.liveness_detection.liveness.presenters.ValidationPresenter;
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker;
import com.quanerex.android.liveness_detection.liveness.views.LivenessView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.mvp.Presenter;

import java.util.HashMap;
import java.util.Map;

public class LivenessValidationActivity extends AbstractLivenessActivity<LivenessView, ValidationPresenter> {
    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        ((LivenessPresenterBase) this.presenterDelegate.presenter).attachView(this);
        LivenessTracker tracker = (LivenessTracker) ((LivenessPresenterBase) this.presenterDelegate.presenter).getTracker();
        Map map = ((LivenessPresenterBase) this.presenterDelegate.presenter).getHeaders();
        LandingUtils.checkParameterNotNull(map, "params");
        HashMap hashMap = new HashMap();
        // The whole headers map travels as its toString text under the tracker's params key, so a
        // map holding a=1 becomes the single value {a=1}.
        hashMap.put(tracker.paramsKey, map.toString());
        tracker.sendPathEvent(tracker.validationPath, hashMap);
    }

    @Override
    public final Presenter createPresenter() {
        // Each call makes a fresh ValidationPresenter.
        return new ValidationPresenter();
    }
}
