/*
 * Event that carries only a login event type string, which is also the sole field its toString
 * shows.
 */
package com.quanerex.android.login.event;

import androidx.camera.core.processing.i;

public final class LoginFinishEvent {

    public final String eventType;

    public LoginFinishEvent(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        StringBuilder r = unnamed.CameraOptionsHelper.createStringBuilder("LoginFinishEvent{eventType=");
        return i.k(r, eventType, '}');
    }
}
