/*
 * Wraps a list of messages in a cold Flow of DynamicMessage values. The emitting is delegated to
 * EmitterMessagesEmissionKt.emitMessages, which runs each time the flow is collected.
 */
package com.quanerex.android.scanner.base.internal.flow;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import com.quanerex.android.scanner.base.ui.DynamicMessage;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public abstract class MessagesFlowKt {
    public static final Flow<DynamicMessage> createMessagesFlow(List list) {
        LandingUtils.checkParameterNotNull(list, "messagesList");
        // FlowKt.flow builds a cold flow, so this lambda, and with it emitMessages, runs once per
        // collector and not when createMessagesFlow returns.
        return FlowKt.flow((collector, continuation) -> EmitterMessagesEmissionKt.emitMessages((FlowCollector) collector, list, (Continuation) continuation));
    }
}
