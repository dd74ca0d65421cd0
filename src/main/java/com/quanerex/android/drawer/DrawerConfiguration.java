package com.quanerex.android.drawer;

import android.content.Context;
import android.view.View;

/**
 * Implemented by the application using the drawer library to create the drawer menu view.
 */
public interface DrawerConfiguration {

    /**
     * Creates the drawer menu view.
     *
     * @param context Android method parameter to create the view
     * @return view of the menu
     */
    View createDrawerView(Context context);
}
