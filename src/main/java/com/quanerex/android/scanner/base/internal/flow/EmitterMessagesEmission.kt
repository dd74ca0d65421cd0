/*
 * Emits each unselected message in list order, pausing after each one for its index value in
 * milliseconds. Selected messages are skipped without any pause, and every message must be a
 * ChipState for the cast to succeed.
 */
package com.quanerex.android.scanner.base.internal.flow

import com.quanerex.android.scanner.base.internal.ui.ChipState
import com.quanerex.android.scanner.base.ui.DynamicMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DynamicMessage>.emitMessages(messagesList: List<DynamicMessage>) {
    for (message in messagesList) {
        if (message != null && !(message as ChipState).selected) {
            emit(message)
            // Waits for the message's duration before the next one.
            delay(message.index.toLong())
        }
    }
}
