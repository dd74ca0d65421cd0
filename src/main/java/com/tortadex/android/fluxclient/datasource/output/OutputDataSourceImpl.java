/*
 * Clears, reads and saves outputs kept in a KeyValueStorage, running each operation on
 * Dispatchers.IO through withContext. The storage work sits in the block objects built here, each
 * given this instance and, for saving, the outputs map.
 */
package com.tortadex.android.fluxclient.datasource.output;

import java.util.Map;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;

public final class OutputDataSourceImpl implements OutputDataSource {


    public final KeyValueStorage storage;


    public OutputDataSourceImpl(KeyValueStorage storage) {
        this.storage = storage;
    }

    public final Object clearOutputs(Continuation continuation) {
        Object result = LandingUtils.withContext(Dispatchers.getIO(),
                new OutputDataSourceImpl$clearOutputs$2(this, null), continuation);
        // Clearing and saving both give Unit once finished but pass COROUTINE_SUSPENDED through
        // untouched, so the caller is resumed later.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object getOutputs(Continuation continuation) {
        // The block's result is returned as is, because a read must hand the stored outputs back
        // to the caller.
        return LandingUtils.withContext(Dispatchers.getIO(), new OutputDataSourceImpl$getOutputs$2(this, null), continuation);
    }

    public final Object saveOutputs(Map outputs, Continuation continuation) {
        Object result = LandingUtils.withContext(Dispatchers.getIO(),
                new OutputDataSourceImpl$saveOutputs$2(outputs, this, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
