package com.quanerex.android.remedy.data.source;

import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;

/**
 * Suspending call. The Object returned is either the result or the suspension marker.
 */
public interface CongratsDataSource {
    Object getCongratsResponse(KycData kycData, Continuation continuation);
}
