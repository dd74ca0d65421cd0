/*
 * Shared drawer storage; the private constructor leaves DEFAULT as the only instance.
 */
package com.quanerex.android.drawer.storage;

public final class DefaultDrawerStorage extends DrawerStorageBase {

    public static final DefaultDrawerStorage DEFAULT = new DefaultDrawerStorage();

    private DefaultDrawerStorage() {}
}
