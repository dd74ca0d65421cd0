package com.quanerex.android.commons.utils.fresco.utils;

import com.facebook.imagepipeline.memory.a0;
import com.facebook.imagepipeline.memory.z;

public final class SizedMemoryPool extends a0 {

    public final int maxSize;

    public SizedMemoryPool(z poolParams) {
        super(poolParams);

        this.maxSize = 1;
    }

}
