/*
 * Holds one TypedHolder, set once at construction, in a final subclass of android.content.pm.a.
 */
package com.quanerex.android.commons.core.utils;

import com.quanerex.android.action.bar.behavior.internal.TypedHolder;

public final class BehaviorHolder extends android.content.pm.a {

    public final TypedHolder behavior;

    public BehaviorHolder(final TypedHolder behavior) {
        super();
        this.behavior = behavior;
    }
}
