/*
 * Uploads files for a KYC flow. uploadFile hands the KycData, file list and type to a helper that
 * runs inside NetworkingUtils.makeServiceCall on the IO dispatcher, with the caller's
 * continuation. The helper receives this object, so the public restAdapter is reachable from
 * there.
 */
package com.quanerex.android.remedy.data.source.remote;

import com.quanerex.android.remedy.core.networking.NetworkClientConfigurator;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.data.source.UploadDataSource;
import com.quanerex.android.remedy.models.KycData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IVRemoteDataSource implements UploadDataSource {
    public final CoroutineDispatcher dispatcher;
    public NetworkClientConfigurator restAdapter;

    public IVRemoteDataSource(NetworkClientConfigurator restAdapter) {
        this.restAdapter = restAdapter;
        // Fixed at construction, so every upload's service call is dispatched to the IO pool.
        this.dispatcher = Dispatchers.getIO();
    }

    @Override
    public Object uploadFile(KycData kycData, List list, String type, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> IVRemoteDataSourceUploadFileKt.uploadFile(this, kycData, list, type, c), continuation);
    }
}
