package com.quanerex.android.authentication_enrollment.usecase.strategy;

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend shape: the continuation receives the result, or execute returns the suspension
 * marker.
 */
public interface EnrollmentStrategy {
    Object execute(EnrollmentSession session, Continuation<? super Object> $completion);
}
