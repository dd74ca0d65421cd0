/*
 * Worker that hands the inherited UploadPendingDataWorker its SyncPendingDataUseCase, taken from
 * the useCase field of DeliverModule's NFC lib container.
 */
package com.tortadex.android.deliver.woker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tortadex.android.deliver.DeliverModule;
import com.tortadex.android.nfc.configuration.LibContainer;
import com.tortadex.android.nfc.usecase.SyncPendingDataUseCase;
import com.tortadex.android.nfc.worker.UploadPendingDataWorker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DeliverUploadPendingDataWorker extends UploadPendingDataWorker {
    @Override
    public final SyncPendingDataUseCase getUseCase() {
        // Same lookup as the offline-module worker, with a null argument. A null container makes
        // getUseCase return null.
        LibContainer libContainer = DeliverModule.INSTANCE.getNfcConfiguration().getOrCreateLibContainer(null);
        if (libContainer != null) {
            return libContainer.useCase;
        }
        return null;
    }

    public DeliverUploadPendingDataWorker(Context context, WorkerParameters workerParameters) {
        // The superclass constructor receives the arguments before these non-null checks run,
        // because Java requires super first.
        super(context, workerParameters);
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(workerParameters, "workerParameters");
    }
}
