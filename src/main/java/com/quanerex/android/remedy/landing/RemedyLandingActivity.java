/*
 * Landing for the remedy flow; it shows no landing screen and has no layout.
 */
package com.quanerex.android.remedy.landing;

public class RemedyLandingActivity extends BaseLandingActivity {

    @Override
    public final String getFlowType() {
        return "remedy";
    }

    @Override
    public final void loadLandingData() {
        // Once the link is stored, remedy always continues directly to the challenge.
        openChallengeDeeplink();
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void onRetry() {
        // nothing to do here
    }

    @Override
    public final String getScreenName() {
        return null;
    }
}
