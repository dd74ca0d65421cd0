/*
 * Fresco PoolFactory built from the given PoolConfig that also exposes a maxSize field, which is
 * always 1.
 */
package com.quanerex.android.commons.utils.fresco.utils;

import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;

public final class SizedMemoryPool extends PoolFactory {

    public final int maxSize;

    public SizedMemoryPool(PoolConfig poolParams) {
        super(poolParams);

        this.maxSize = 1;
    }

}
