package com.quanerex.android.scanner.base.internal.flow;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlinx.coroutines.flow.d;
import kotlinx.coroutines.flow.t;

public abstract class MessagesFlowKt {
    /**
     * Rejects a null list before the emission block is built around it.
     */
    public static final d createMessagesFlow(List list) {
        LandingUtils.checkParameterNotNull(list, "messagesList");
        Emitter$startMessagesEmission$1 emission = new Emitter$startMessagesEmission$1(list, null);
        return new t(emission);
    }
}
