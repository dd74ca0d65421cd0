/*
 * Computed once when the class loads, from the system density, then truncated, so density 2.625
 * gives 393.
 */
package com.quanerex.android.portable_widget.ui.main;

import android.content.res.Resources;

public abstract class MainDimens {
    // 150dp in pixels.
    public static int PEEK_HEIGHT = (int) (150 * Resources.getSystem().getDisplayMetrics().density);
}
