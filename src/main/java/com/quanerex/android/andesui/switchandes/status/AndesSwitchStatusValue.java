package com.quanerex.android.andesui.switchandes.status;

/** A switch status's value. */
public interface AndesSwitchStatusValue {
    int l();
}
