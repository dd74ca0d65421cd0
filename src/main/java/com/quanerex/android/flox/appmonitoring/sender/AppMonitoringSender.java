package com.quanerex.android.flox.appmonitoring.sender;

import com.quanerex.android.flox.appmonitoring.model.FloxRecord;

/**
 * Sends a record of the events performed or the bricks registered by a flox to app monitoring.
 */
public interface AppMonitoringSender {

    void send(FloxRecord dataToSend);
}
