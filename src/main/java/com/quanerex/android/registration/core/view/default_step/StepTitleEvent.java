/*
 * Carries the step title that renderStep posts after building a step, empty when no header
 * supplies one.
 */
package com.quanerex.android.registration.core.view.default_step;

public final class StepTitleEvent {

    public final String title;

    public StepTitleEvent(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "StepTitleEvent{"
                + "title='" + title + '\''
                + '}';
    }
}
