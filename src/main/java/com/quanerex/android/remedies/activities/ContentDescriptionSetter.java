package com.quanerex.android.remedies.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.camera.camera2.internal.compat.f;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.StringsKt;

/**
 * Sets a view's content description, then posts f to the main looper after delay. Visibility is
 * fixed at 0 (View.VISIBLE) and side is fixed at "center" by the only constructor.
 */
public final class ContentDescriptionSetter implements Runnable {
    public final View view;
    public final String description;
    public final int visibility;
    public final long delay;
    public final String side;

    @Override
    public final void run() {
        View view2 = this.view;
        String str = this.description;
        int i = this.visibility;
        long j = this.delay;
        String str2 = this.side;
        int i2 = CustomCameraActivity.DEFAULT_FLAG2;
        LandingUtils.checkParameterNotNull(str2, "$side");
        if (view2 != null) {
            // A null description, or one that StringsKt.isBlank accepts, becomes the empty string before it is
            // set.
            boolean z = (str == null || StringsKt.isBlank(str)) || str.length() == 0;
            if (z) {
                str = "";
            }
            view2.setContentDescription(str);
        }
        // Animate only when the view is missing or not yet in the target visibility
        if (view2 == null || view2.getVisibility() != i) {
            new Handler(Looper.getMainLooper()).postDelayed(new f(i, view2, str2), j);
        }
    }

    public ContentDescriptionSetter(View view2, String str, long j) {
        this.view = view2;
        this.description = str;
        this.visibility = View.VISIBLE;
        this.delay = j;
        this.side = "center";
    }
}
