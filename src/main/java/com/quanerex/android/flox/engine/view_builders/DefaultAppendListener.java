/*
 * Supplies one shared AppendListener that ignores every append, for callers that need a listener
 * but have nothing to update. getInstance creates it lazily while holding the class lock, so every
 * caller gets the same object.
 */
package com.quanerex.android.flox.engine.view_builders;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.util.List;

public final class DefaultAppendListener implements AppendListener {

    public static DefaultAppendListener instance;

    private DefaultAppendListener() {
    }

    public static DefaultAppendListener getInstance() {
        synchronized (DefaultAppendListener.class) {
            if (instance == null) {
                instance = new DefaultAppendListener();
            }
            return instance;
        }
    }

    @Override
    public void onAppend(List<FloxBrick> bricks) {
        // do nothing
    }
}
