package com.quanerex.android.remedy.data.source;

import com.quanerex.android.remedy.models.KycData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspending call. The Object returned is either the result or the suspension marker.
 */
public interface UploadDataSource {
    Object uploadFile(KycData kycData, List list, String type, Continuation continuation);
}
