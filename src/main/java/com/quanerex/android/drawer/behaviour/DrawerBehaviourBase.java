/*
 * Navigator base that carries a Drawer for subclasses, which must implement prepare().
 */
package com.quanerex.android.drawer.behaviour;

import com.quanerex.android.commons.navigation.Navigator;
import com.quanerex.android.drawer.internal.Drawer;

public abstract class DrawerBehaviourBase implements Navigator {

    /**
     * Drawer handled by this navigator.
     */
    public Drawer drawer;

    public abstract void prepare();
}
