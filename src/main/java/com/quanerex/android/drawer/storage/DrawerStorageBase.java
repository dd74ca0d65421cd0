/*
 * Base for drawer storages: each instance starts with its own empty, raw-typed items list.
 */
package com.quanerex.android.drawer.storage;

import java.util.ArrayList;

public abstract class DrawerStorageBase {
    public final ArrayList items;

    public DrawerStorageBase() {
        this.items = new ArrayList();
    }
}
