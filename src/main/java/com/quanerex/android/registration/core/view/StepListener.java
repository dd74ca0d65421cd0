/*
 * Empty interface; implementers are cast to other types, such as RegistrationScreen, before use.
 */
package com.quanerex.android.registration.core.view;

public interface StepListener {
}
