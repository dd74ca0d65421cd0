/*
 * Event with no fields that marks the end of registration; its toString always reports the fixed
 * type login_success.
 */
package com.quanerex.android.registration.core.events;

/**
 * Finish registration
 */
public final class RegisterFinishEvent {

    @Override
    public String toString() {
        return "RegisterFinishEvent{eventType='login_success'}";
    }
}
