package com.quanerex.android.registration.core.view;

/**
 * Has no fields, so only its type carries meaning.
 */
public final class RegistrationPresenter$ExitFlowEvent {
}
