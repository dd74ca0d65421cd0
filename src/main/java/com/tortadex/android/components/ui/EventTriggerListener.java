/*
 * Callback that receives an EventTrigger2 when a component event fires.
 */
package com.tortadex.android.components.ui;

public interface EventTriggerListener {
    void trigger(EventTrigger2 eventTrigger);
}
