/*
 * Exposes a singleton plus one shared default Banner and one shared Modal as static fields; BANNER
 * and MODAL are not final, so any code can replace them.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions.configurator;

import com.quanerex.android.notifications_helpers.notifications_permissions.models.Banner;
import com.quanerex.android.notifications_helpers.notifications_permissions.models.Modal;

public final class PermissionsConfigurator {
    public static final PermissionsConfigurator INSTANCE = new PermissionsConfigurator();
    public static Banner BANNER = new Banner();
    public static Modal MODAL = new Modal();
}
