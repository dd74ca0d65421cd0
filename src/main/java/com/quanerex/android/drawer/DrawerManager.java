package com.quanerex.android.drawer;

import android.content.Context;
import android.view.View;

/**
 * Drawer library manager in charge of creating the drawer menu view.
 */
public final class DrawerManager {

    /**
     * Returns null in every case, which DrawerBehaviour treats as no drawer configuration being
     * set.
     */
    public static View createDrawerView(Context context) {
        return null;
    }
}
