package com.facebook;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;

/**
 * The drawer's content of an activity, which DrawerBehaviour builds: activityReference holds the
 * activity weakly, menuWidth is the screen's width less a 56 dp margin, at most 320 dp.
 */
public final class DrawerContent {

    public final WeakReference<Activity> activityReference;

    public final int menuWidth;

    public DrawerContent(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.menuWidth = (int) Math.min(metrics.widthPixels - 56 * metrics.density, 320 * metrics.density);
    }
}
