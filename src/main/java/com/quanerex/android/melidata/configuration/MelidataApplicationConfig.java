/*
 * Registers itself for component callbacks when configured. When the app's UI is hidden or the
 * process goes to the background, it asks the tracking dispatcher to flush at once. The trim
 * handler holds the dispatcher's lock while it works on the shared scheduled task, so it replaces
 * a pending flush rather than adding a second one. A flush that is already due is kept, and one
 * set for later is cancelled and replaced by one with zero delay.
 */
package com.quanerex.android.melidata.configuration;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.melidata.FlushTask;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackDispatcher;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MelidataApplicationConfig implements ComponentCallbacks2, Configurable {

    @Override
    public void configure(Context context) {
        // Registration is what makes the system call onTrimMemory below, so without configure no
        // early flush happens.
        context.registerComponentCallbacks(this);
    }

    @Override
    public final int getPriority() {
        return 7;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // no-op
    }

    @Override
    public final void onLowMemory() {
        // no-op
    }

    @Override
    public final void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_BACKGROUND) {
            Melidata2 melidata = Melidata2.instance;
            TrackDispatcher dispatcher = melidata.scheduler;
            // Reading, cancelling and replacing scheduledTask happen as one step with respect to
            // other code that locks the same dispatcher.
            synchronized (dispatcher) {
                ScheduledFuture scheduledFlush = dispatcher.scheduledTask;
                boolean shouldSchedule;
                if (scheduledFlush != null) {
                    // A flush that is already due is left to run; a pending one is replaced by an immediate one.
                    if (scheduledFlush.getDelay(TimeUnit.MILLISECONDS) <= 0L) {
                        shouldSchedule = false;
                    } else {
                        // cancel(false) does not interrupt a flush that has already started. For
                        // example, a delay of 5000 ms is cancelled and replaced, while a delay of
                        // 0 or less is kept.
                        scheduledFlush.cancel(false);
                        shouldSchedule = true;
                    }
                } else {
                    shouldSchedule = true;
                }
                if (shouldSchedule) {
                    // The new FlushTask runs with zero delay on the dispatcher's executor. Storing
                    // its future lets a later trim call see it and leave it alone once it is due.
                    dispatcher.scheduledTask = dispatcher.executor.schedule(new FlushTask(dispatcher, 0), 0L, TimeUnit.SECONDS);
                }
            }
            melidata.initialized = true;
        }
    }
}
