/*
 * Runnable that swaps the camera activity's scan overlay for one tied to an asset. If an overlay
 * is showing, it is animated out through animateCameraOut when animate is set, or removed at once
 * otherwise. For a non-null asset, the view is either built right away into scanOverlay, or a task
 * is posted to the main looper, after 600 ms when animating and with no delay when no overlay was
 * shown.
 */
package com.quanerex.android.remedies.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.camera.camera2.internal.s2;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.Asset;

import models.dto.assetssubmodels.ProgressBarConfigurationModel;

public final class AssetProgressRunnable2 implements Runnable {
    public final CustomCameraActivity activity;
    public final boolean updateProgress;
    public final Asset asset;
    public final boolean animate;
    public final boolean compact;

    public AssetProgressRunnable2(CustomCameraActivity customCameraActivity, Asset asset2, boolean z, boolean z2) {
        this.activity = customCameraActivity;
        this.updateProgress = false;
        this.asset = asset2;
        this.animate = z;
        this.compact = z2;
    }

    @Override
    public final void run() {
        CustomCameraActivity customCameraActivity = this.activity;
        boolean z = this.updateProgress;
        Asset asset2 = this.asset;
        boolean z2 = this.animate;
        boolean z3 = this.compact;
        int i = CustomCameraActivity.DEFAULT_FLAG2;
        LandingUtils.checkParameterNotNull(customCameraActivity, "this$0");
        boolean hasScanOverlay = customCameraActivity.hasScanOverlay();
        // Delay in milliseconds for the posted task; it stays 0 unless the animate-out branch
        // below sets it to 600.
        long j = 0;
        if (hasScanOverlay) {
            if (z) {
                View view = customCameraActivity.scanOverlay;
                ProgressBar progressBar = view != null ? (ProgressBar) view.findViewById(R.id.iv_progress_bar) : null;
                LandingUtils.checkNotNull(progressBar);
                int progress = progressBar.getProgress();
                // The current bar's progress becomes the asset's new starting point; a null asset
                // or a missing configuration skips the copy.
                ProgressBarConfigurationModel progressBarConfiguration = asset2 != null ? asset2.getProgressBarConfiguration() : null;
                if (progressBarConfiguration != null) {
                    progressBarConfiguration.setProgressFrom(progress);
                }
            }
            if (z2) {
                j = 600;
                customCameraActivity.animateCameraOut();
            } else {
                customCameraActivity.removeScanOverlay();
            }
        }
        // With a null asset the overlay is only cleared and nothing replaces it.
        if (asset2 != null) {
            // Build the new view later when animating or when no overlay was shown yet
            if (z2 || !hasScanOverlay) {
                new Handler(Looper.getMainLooper()).postDelayed(new s2(customCameraActivity, asset2, z3, 4), j);
                return;
            }
            // Reached only when an overlay existed and was removed without animation, so the new
            // view is assigned within this same run.
            customCameraActivity.scanOverlay = customCameraActivity.buildAssetView(asset2, z3);
        }
    }
}
