package com.quanerex.android.flox.factories;

/**
 * How a flox opens its next screen: the transition mode written into the intent's extras, and
 * whether the link is opened outside the flox as a plain view intent.
 */
public final class FloxOptions {

    public String mode;

    public boolean external;

    public FloxOptions() {
    }

    public FloxOptions(FloxOptions other) {
        this.mode = other.mode;
        this.external = other.external;
    }
}
