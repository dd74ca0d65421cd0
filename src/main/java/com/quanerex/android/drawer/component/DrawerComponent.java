package com.quanerex.android.drawer.component;

/**
 * Defines generic actions that the drawer components should implement.
 */

public interface DrawerComponent {

    /**
     * Called by the drawer when it notifies its components.
     */
    void render();
}
