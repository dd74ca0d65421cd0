/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.quanerex.android.login.screenlock.domain.usecase;

public final class ScreenLockUseCases {}
