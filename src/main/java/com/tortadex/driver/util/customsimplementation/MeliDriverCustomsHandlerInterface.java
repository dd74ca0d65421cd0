/*
 * Common contract for custom-event handlers: each receives a context and event data and acts on
 * the event names it recognises.
 */
package com.tortadex.driver.util.customsimplementation;

import android.content.Context;

import com.tortadex.driver.model.customevent.CustomEventDataDTO;

public interface MeliDriverCustomsHandlerInterface {
    void dispatchCustomEvent(Context context,CustomEventDataDTO eventData);
}
