/*
 * Process-wide registry singleton backed by a static ConcurrentHashMap that the class itself never
 * fills.
 */
package com.quanerex.android.dynamic.core;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.dynamic.exceptions.UnknownModuleException;
import com.quanerex.android.dynamic.models.Failure;
import com.quanerex.android.dynamic.models.ModuleResult;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.CameraOptionsHelper;

@KeepName
public final class InMemoryDynamicModules implements DynamicModuleRegistry {

    public static final InMemoryDynamicModules INSTANCE = new InMemoryDynamicModules();
    public static final ConcurrentHashMap modules = new ConcurrentHashMap();

    private InMemoryDynamicModules() {}

    /**
     * The map lookup is handed to a helper; if that call returns, the result is a Failure wrapping
     * UnknownModuleException for the name. A null name throws NullPointerException from
     * ConcurrentHashMap.get.
     */
    public final ModuleResult getModule(String str) {
        CameraOptionsHelper.requireNull(modules.get(str));
        return new Failure(new UnknownModuleException(str));
    }
}
