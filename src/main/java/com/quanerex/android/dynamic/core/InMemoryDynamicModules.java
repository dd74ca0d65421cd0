package com.quanerex.android.dynamic.core;

import com.facebook.appevents.codeless.l;
import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.dynamic.exceptions.UnknownModuleException;
import com.quanerex.android.dynamic.models.Failure;

import j$.util.concurrent.ConcurrentHashMap;

import unnamed.CameraOptionsHelper;

@KeepName
public final class InMemoryDynamicModules implements DynamicModuleRegistry {

    public static final InMemoryDynamicModules INSTANCE = new InMemoryDynamicModules();
    /**
     * Static and concurrent, so every caller across threads sees the same map.
     */
    public static final ConcurrentHashMap modules = new j$.util.concurrent.ConcurrentHashMap();

    private InMemoryDynamicModules() {}

    /**
     * When this returns normally, the result is always a Failure carrying UnknownModuleException
     * for the given name.
     */
    public final l getModule(String str) {
        CameraOptionsHelper.requireNull(modules.get(str));
        return new Failure(new UnknownModuleException(str));
    }
}
