/*
 * Process-wide queue of stimulus events. It drops any event whose id is already pending, otherwise
 * appends the event and drains the queue in first-in, first-out order. Each drained event goes
 * through one shared ActionExecuter. Because the draining happens inside enqueue, the events run
 * one after another from within the call that added them.
 */
package com.tortadex.android.stimulator.component.queue;

import android.content.Context;

import com.tortadex.android.stimulator.component.executer.ActionExecuter;
import com.tortadex.android.stimulator.manager.StimulusManagerFactory;
import com.tortadex.stimulator.model.StimulusEventData;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public final class StimulusQueue {
    public static final StimulusQueue INSTANCE = new StimulusQueue();
    /**
     * Raw LinkedList of StimulusEventData shared by every caller through static access, with no
     * synchronization around it.
     */
    public static final LinkedList pending = new LinkedList();
    public static final ActionExecuter executer = new ActionExecuter(new StimulusManagerFactory());

    public final void enqueue(Context context, StimulusEventData eventData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LinkedList queue = pending;
        // Events whose id is already queued are ignored.
        boolean filter = true;
        // With an empty queue the scan is skipped and filter stays true, so the event is accepted.
        // A matching id anywhere in the queue stops the scan and rejects the event.
        if (!(queue instanceof Collection) || !queue.isEmpty()) {
            Iterator iterator = queue.iterator();
            while (iterator.hasNext()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(((StimulusEventData) iterator.next()).getId(), eventData.getId())) {
                    filter = false;
                    break;
                }
            }
        }
        if (filter) {
            pending.add(eventData);
            // Runs until the queue is empty, so entries still pending from earlier calls run too;
            // remove() takes the head, which keeps insertion order.
            while (true) {
                LinkedList pendingQueue = pending;
                if (!pendingQueue.isEmpty()) {
                    ActionExecuter actionExecuter = executer;
                    Object poll = pendingQueue.remove();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(poll, "queue.remove()");
                    actionExecuter.execute(context, (StimulusEventData) poll);
                } else {
                    return;
                }
            }
        }
    }
}
