/*
 * Cross-fades new text into the scan overlay's progress area, which holds two text views, each
 * with its own spinner. The hidden one (alpha below 1) receives the text and an optional spinner.
 * The visible one is passed to c.k with animationSideOut and the hidden one to c.h with
 * animationSideIn, both using fadeDuration and delay. After delay, a ProgressTextRestorer is
 * posted for the outgoing view. Nothing happens without an overlay, or when either view already
 * shows the text.
 */
package com.quanerex.android.remedies.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.imagepipeline.bitmaps.c;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ProgressTextSwitcher implements Runnable {
    public final CustomCameraActivity activity;
    public final String text;
    public final boolean showSpinner;
    public final String animationSideOut;
    public final long fadeDuration;
    public final long delay;
    public final String animationSideIn;
    /**
     * When set, animateProgressBar is called on the incoming text view together with showSpinner.
     */
    public final boolean announce;

    public ProgressTextSwitcher(CustomCameraActivity customCameraActivity, String str, boolean z, String str2, long j, long j2, String str3, boolean z2) {
        this.activity = customCameraActivity;
        this.text = str;
        this.showSpinner = z;
        this.animationSideOut = str2;
        this.fadeDuration = j;
        this.delay = j2;
        this.animationSideIn = str3;
        this.announce = z2;
    }

    @Override
    public final void run() {
        CustomCameraActivity customCameraActivity = this.activity;
        String str = this.text;
        boolean z = this.showSpinner;
        String str2 = this.animationSideOut;
        long j = this.fadeDuration;
        long j2 = this.delay;
        String str3 = this.animationSideIn;
        boolean z2 = this.announce;
        int i = CustomCameraActivity.DEFAULT_FLAG2;
        LandingUtils.checkParameterNotNull(customCameraActivity, "this$0");
        LandingUtils.checkParameterNotNull(str2, "$animationSideOut");
        LandingUtils.checkParameterNotNull(str3, "$animationSideIn");
        // Without a scan overlay the call does nothing.
        if (customCameraActivity.hasScanOverlay()) {
            View view = customCameraActivity.scanOverlay;
            View progressBar2 = null;
            TextView textView2 = view != null ? (TextView) view.findViewById(R.id.iv_first_progress_bar_text) : null;
            // All four views must exist in the overlay; checkNotNull is applied to each lookup
            // result before any of them is used.
            LandingUtils.checkNotNull(textView2);
            View view2 = customCameraActivity.scanOverlay;
            TextView textView3 = view2 != null ? (TextView) view2.findViewById(R.id.iv_second_progress_bar_text) : null;
            LandingUtils.checkNotNull(textView3);
            View view3 = customCameraActivity.scanOverlay;
            View progressBar = view3 != null ? (ProgressBar) view3.findViewById(R.id.iv_first_progress_bar_spinner) : null;
            LandingUtils.checkNotNull(progressBar);
            View view4 = customCameraActivity.scanOverlay;
            if (view4 != null) {
                progressBar2 = (ProgressBar) view4.findViewById(R.id.iv_second_progress_bar_spinner);
            }
            LandingUtils.checkNotNull(progressBar2);
            // Cross-fade into whichever text view is currently hidden
            if (!LandingUtils.equalsNullSafe(textView2.getText(), str) && !LandingUtils.equalsNullSafe(textView3.getText(), str)) {
                // The first text view wins when both are below full opacity; when both are at 1.0,
                // neither branch runs and the call has no effect.
                if (textView2.getAlpha() < 1.0f) {
                    int i2 = 0;
                    // A null or empty text is replaced by the empty string before setText.
                    boolean z3 = (str == null || str.length() == 0) || str.length() == 0;
                    if (z3) {
                        str = "";
                    }
                    textView2.setText(str);
                    // The incoming spinner is VISIBLE when showSpinner is set and GONE
                    // otherwise. The outgoing spinner is always GONE.
                    if (!z) {
                        // Example: showSpinner false gives 8 (GONE), and true keeps 0 (VISIBLE).
                        i2 = 8;
                    }
                    progressBar.setVisibility(i2);
                    progressBar2.setVisibility(View.GONE);
                    c.k(textView3, str2, j, j2);
                    c.h(textView2, str3, j, j2);
                    if (z) {
                        c.g(progressBar, "center", 0);
                    }
                    if (z2) {
                        customCameraActivity.animateProgressBar(textView2, z);
                    }
                    // The restorer gets the outgoing view with index 0 here and 1 in the other
                    // branch, and it runs after delay, not after fadeDuration.
                    new Handler(Looper.getMainLooper()).postDelayed(new ProgressTextRestorer(textView3, 0), j2);
                } else if (textView3.getAlpha() < 1.0f) {
                    progressBar.setVisibility(View.GONE);
                    boolean z4 = (str == null || str.length() == 0) || str.length() == 0;
                    if (z4) {
                        str = "";
                    }
                    textView3.setText(str);
                    progressBar2.setVisibility(z ? View.VISIBLE : View.GONE);
                    c.k(textView2, str2, j, j2);
                    c.h(textView3, str3, j, j2);
                    if (z2) {
                        customCameraActivity.animateProgressBar(textView3, z);
                    }
                    if (z) {
                        c.g(progressBar2, "center", 0);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new ProgressTextRestorer(textView2, 1), j2);
                }
            }
        }
    }
}
