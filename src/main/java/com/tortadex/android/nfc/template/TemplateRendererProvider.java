/*
 * Creates a template renderer for one module on the Default dispatcher. Each call builds a fresh
 * factory from the module name, so nothing is cached between calls.
 */
package com.tortadex.android.nfc.template;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class TemplateRendererProvider {
    public final String moduleName;

    public TemplateRendererProvider(String moduleName) {
        LandingUtils.checkParameterNotNull(moduleName, "moduleName");
        this.moduleName = moduleName;
    }

    /**
     * Returns the factory's result, or the suspension marker while the renderer is being built.
     */
    public final Object createTemplateRenderer(Continuation continuation) {
        return LandingUtils.runWithContext(
                Dispatchers.getDefault(),
                (scope, block) -> new TemplateRendererFactory(moduleName).createTemplateRenderer((Continuation) block),
                continuation
        );
    }
}
