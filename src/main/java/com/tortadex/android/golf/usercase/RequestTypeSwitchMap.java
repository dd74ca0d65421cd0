/*
 * Gives each RequestType constant a fixed case number, indexed by its ordinal: GET 1, POST 2, PUT
 * 3, DELETE 4, PATCH 5.
 */
package com.tortadex.android.golf.usercase;

import com.tortadex.delta_components.model.event.step.RequestEvent;

public abstract class RequestTypeSwitchMap {

    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$RequestEvent$RequestType;

    static {
        // Sized to the constants present at run time, so an unset slot stays 0; a constant missing
        // at run time raises NoSuchFieldError, which is swallowed so the others still get their
        // numbers.
        int[] is = new int[RequestEvent.RequestType.values().length];
        try {
            is[RequestEvent.RequestType.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RequestEvent.RequestType.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RequestEvent.RequestType.PUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RequestEvent.RequestType.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[RequestEvent.RequestType.PATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$RequestEvent$RequestType = is;
    }
}
