/*
 * Click handler bound to one liveness activity and one asset, with a mode number, set at
 * construction, that picks the action. Modes 0 and 1 run the same code: they pass the asset's
 * value and voice guidance sound to the activity's hideKeyboardCheckingAction with no deeplink.
 * Any other mode also records the asset's redirect deeplink on the activity and tracks the opening
 * when that deeplink exists. It then passes the deeplink along as the third argument.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import android.view.View;

import com.quanerex.android.liveness_detection.liveness.models.dto.Asset;
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase;
import com.quanerex.android.liveness_detection.liveness.tracking.BaseLivenessTracker;
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AssetClickListener implements View.OnClickListener {
    public final AbstractLivenessActivity activity;
    public final Asset asset;
    /**
     * 0 or 1 selects the plain action; any other value takes the deeplink branch in onClick.
     */
    public final int mode;

    public AssetClickListener(AbstractLivenessActivity livenessActivity, Asset asset, int i) {
        this.mode = i;
        this.activity = livenessActivity;
        this.asset = asset;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AbstractLivenessActivity livenessActivity = this.activity;
                Asset asset = this.asset;
                int i = AbstractLivenessActivity.initFlag;
                LandingUtils.checkParameterNotNull(livenessActivity, "this$0");
                LandingUtils.checkParameterNotNull(asset, "$asset");
                livenessActivity.hideKeyboardCheckingAction(asset.getValue(), asset.getVoiceGuidanceSound(), null);
                return;
            case 1:
                AbstractLivenessActivity livenessActivity2 = this.activity;
                Asset asset2 = this.asset;
                int i2 = AbstractLivenessActivity.initFlag;
                LandingUtils.checkParameterNotNull(livenessActivity2, "this$0");
                LandingUtils.checkParameterNotNull(asset2, "$asset");
                livenessActivity2.hideKeyboardCheckingAction(asset2.getValue(), asset2.getVoiceGuidanceSound(), null);
                return;
            default:
                AbstractLivenessActivity livenessActivity3 = this.activity;
                Asset asset3 = this.asset;
                int i3 = AbstractLivenessActivity.initFlag;
                LandingUtils.checkParameterNotNull(livenessActivity3, "this$0");
                LandingUtils.checkParameterNotNull(asset3, "$asset");
                // Elapsed time since the activity was created, taken before setPageStartTime
                // resets the page clock. For example, created at 1000 ms and clicked at 4500 ms
                // gives an open_time of 3500.
                long currentTimeMillis = System.currentTimeMillis() - livenessActivity3.getCreatedAt();
                livenessActivity3.setExternalUrl(asset3.getRedirectDeeplink());
                livenessActivity3.setPageStartTime(System.currentTimeMillis());
                String redirectDeeplink = asset3.getRedirectDeeplink();
                // Without a deeplink no event is sent, but the activity still receives the action
                // with a null deeplink.
                if (redirectDeeplink != null) {
                    BaseLivenessTracker livenessTracker = (LivenessTracker) ((LivenessPresenterBase) livenessActivity3.presenterDelegate.presenter).getTracker();
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair("url", redirectDeeplink);
                    Long openTime = currentTimeMillis;
                    pairArr[1] = new Pair("open_time", openTime);
                    Map map = MapsKt.mapOf(pairArr);
                    // The event carries the url and the elapsed open_time under the tracker's FAQ
                    // open path.
                    livenessTracker.sendPathEvent(livenessTracker.faqOpenPath, map);
                }
                // Runs after tracking, so the event is sent before the activity acts.
                livenessActivity3.hideKeyboardCheckingAction(asset3.getValue(), asset3.getVoiceGuidanceSound(), asset3.getRedirectDeeplink());
                return;
        }
    }
}
