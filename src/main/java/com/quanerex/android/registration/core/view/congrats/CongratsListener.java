package com.quanerex.android.registration.core.view.congrats;

/**
 * Has no methods; complete() casts it to RegistrationScreen.
 */
public interface CongratsListener {
}
