package com.facebook;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;

/**
 * A class merged by the code optimiser (not the Facebook SDK). Written: the drawer's content
 * of an activity, which DrawerBehaviour builds: a_3 holds the activity weakly, b is the menu's
 * width, the screen's width less a 56 dp margin, at most 320 dp.
 */
public final class d {

    public final WeakReference<Activity> a_3;

    public final int b;

    public d(Activity activity) {
        this.a_3 = new WeakReference<>(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.b = (int) Math.min(metrics.widthPixels - 56 * metrics.density, 320 * metrics.density);
    }
}
