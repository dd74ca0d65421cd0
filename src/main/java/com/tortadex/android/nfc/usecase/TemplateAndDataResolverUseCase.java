/*
 * Resolves a template and its data for one module on the IO dispatcher. Each call builds a new
 * worker from the module name, repository, request parameters and online flag, and returns the
 * worker's result.
 */
package com.tortadex.android.nfc.usecase;

import java.util.Map;

import com.tortadex.android.nfc.repository.ModuleRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class TemplateAndDataResolverUseCase {
    public final String moduleName;

    public final ModuleRepository repository;

    public TemplateAndDataResolverUseCase(
            String moduleName,
            ModuleRepository repository
    ) {
        LandingUtils.checkParameterNotNull(moduleName, "moduleName");

        this.moduleName = moduleName;
        this.repository = repository;
    }

    /**
     * isOnline is not used here; it is only passed on to the worker together with the parameters.
     */
    public final Object invoke(Map parameters,
                               boolean isOnline,
                               Continuation continuation) {
        return LandingUtils.runWithContext(
                Dispatchers.getIO(),
                (scope, block) -> new TemplateAndDataResolverUseCaseInvoke2(isOnline, moduleName, repository, parameters).invoke((Continuation) block),
                continuation
        );
    }
}
