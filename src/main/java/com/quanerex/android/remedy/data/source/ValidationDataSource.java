package com.quanerex.android.remedy.data.source;

import com.quanerex.android.remedy.dtos.Validation;

import kotlin.coroutines.Continuation;

/**
 * Suspending call. The Object returned is either the result or the suspension marker.
 */
public interface ValidationDataSource {
    Object postValidation(Validation validation, Continuation continuation);
}
