/*
 * A Binder that carries a LocationService reference in its public service field for whoever
 * receives it.
 */
package com.tortadex.android.rtt.service;

import android.os.Binder;

public final class LocationBinder extends Binder {

    public final LocationService service;

    public LocationBinder(LocationService locationService) {
        super();
        this.service = locationService;
    }
}
