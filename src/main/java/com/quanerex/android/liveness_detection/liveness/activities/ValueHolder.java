package com.quanerex.android.liveness_detection.liveness.activities;

import com.quanerex.android.andesui.switchandes.SwitchStatusListener;

/**
 * Holds three untyped values and a kind tag. Any typed use needs a cast chosen by kind.
 */
public final class ValueHolder implements SwitchStatusListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
