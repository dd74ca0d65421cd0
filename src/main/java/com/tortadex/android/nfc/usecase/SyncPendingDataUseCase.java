/*
 * Syncs one module's pending data on the IO dispatcher. Each invocation creates a new worker from
 * the module name and repository and returns that worker's result.
 */
package com.tortadex.android.nfc.usecase;

import com.tortadex.android.nfc.repository.ModuleRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class SyncPendingDataUseCase {
    public final String moduleName;

    public final ModuleRepository repository;

    /**
     * Only moduleName is checked for null; the repository is stored as given.
     */
    public SyncPendingDataUseCase(
            String moduleName,
            ModuleRepository repository
    ) {
        LandingUtils.checkParameterNotNull(moduleName, "moduleName");

        this.moduleName = moduleName;
        this.repository = repository;
    }

    public final Object invoke(Continuation continuation) {
        return LandingUtils.runWithContext(
                Dispatchers.getIO(),
                (scope, block) -> new SyncPendingDataUseCaseInvoke2(moduleName, repository).invoke((Continuation) block),
                continuation
        );
    }
}
