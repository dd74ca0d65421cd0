/*
 * Holds an activity weakly, so this holder alone does not keep the activity from being garbage
 * collected.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.core.BehaviourActivity;

import java.lang.ref.WeakReference;

public final class ContextReference {

    public final WeakReference contextRef;

    public ContextReference(BehaviourActivity context) {
        contextRef = new WeakReference<>(context);
    }

}
