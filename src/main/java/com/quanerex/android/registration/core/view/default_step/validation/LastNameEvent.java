/*
 * Immutable event holding one text value; toString returns that text unchanged, including null.
 */
package com.quanerex.android.registration.core.view.default_step.validation;

public final class LastNameEvent {

    public final String text;

    public LastNameEvent(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
