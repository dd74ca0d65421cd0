/*
 * Contract for objects that check, for a given Context, whether the tab bar needs refreshing.
 */
package com.quanerex.android.navigation_manager.core.controller.customcontroller;

import android.content.Context;

public interface TabBarRefreshController {
    void checkTabBarRefresh(Context context);
}
