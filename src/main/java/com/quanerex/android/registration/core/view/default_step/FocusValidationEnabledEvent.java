/*
 * Marker event with no data, posted by StepDelegate at the start of every form submit.
 */
package com.quanerex.android.registration.core.view.default_step;

public final class FocusValidationEnabledEvent {
}
