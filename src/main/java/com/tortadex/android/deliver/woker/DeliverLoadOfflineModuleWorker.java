/*
 * Worker that hands the inherited LoadOfflineModuleWorker its TemplateAndDataResolverUseCase,
 * which it reads from the lib container kept by DeliverModule's NFC configuration.
 */
package com.tortadex.android.deliver.woker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.deliver.DeliverModule;
import com.tortadex.android.nfc.configuration.LibContainer;
import com.tortadex.android.nfc.usecase.TemplateAndDataResolverUseCase;
import com.tortadex.android.nfc.worker.LoadOfflineModuleWorker;

public final class DeliverLoadOfflineModuleWorker extends LoadOfflineModuleWorker {
    @Override
    public final TemplateAndDataResolverUseCase getUseCase() {
        // The container is requested with a null argument. When none comes back, the method
        // returns null instead of a use case.
        LibContainer libContainer = DeliverModule.INSTANCE.getNfcConfiguration().getOrCreateLibContainer(null);
        if (libContainer != null) {
            return libContainer.uploadUseCase;
        }
        return null;
    }

    public DeliverLoadOfflineModuleWorker(Context context, WorkerParameters workerParameters) {
        // Java runs super first, so the non-null checks below happen only after the base
        // constructor has received both arguments.
        super(context, workerParameters);
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(workerParameters, "workerParameters");
    }
}
