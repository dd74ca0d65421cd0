package com.quanerex.android.mlwebkit.utils.di;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * The providers of a DependencyInjector's modules, keyed by class; for a class given by several
 * modules, the last one wins.
 */
public final class DependencyProviders {
    public final HashMap value = new HashMap();

    public DependencyProviders(List<DependencyModuleBuilder> modules) {
        for (DependencyModuleBuilder module : modules) {
            for (Object provider : module.providers) {
                this.value.put(((Pair) provider).getFirst(), ((Pair) provider).getSecond());
            }
        }
    }
}
