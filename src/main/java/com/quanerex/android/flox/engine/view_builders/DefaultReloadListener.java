/*
 * Supplies one shared ReloadListener that ignores every reload. getInstance builds it on the first
 * call while holding the class lock, so concurrent first calls still return a single object.
 */
package com.quanerex.android.flox.engine.view_builders;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

public final class DefaultReloadListener implements ReloadListener {

    public static DefaultReloadListener instance;

    private DefaultReloadListener() {
    }

    public static DefaultReloadListener getInstance() {
        synchronized (DefaultReloadListener.class) {
            if (instance == null) {
                instance = new DefaultReloadListener();
            }
            return instance;
        }
    }

    @Override
    public void onReload(FloxBrick brick) {
        // do nothing
    }
}
