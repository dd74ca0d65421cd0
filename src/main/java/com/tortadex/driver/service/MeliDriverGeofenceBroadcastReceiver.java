package com.tortadex.driver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MeliDriver broadcast listener will notify information
 * about when user it near to be delivered or near to pickup
 * the package.
 * This will be handle by a job intent service.
 */
public class MeliDriverGeofenceBroadcastReceiver extends BroadcastReceiver {


    /**
     * Forwards the received geofence intent to the job intent service.
     *
     * @param context the context
     * @param intent the intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Work is handed to a job service, so handling is not bound to the receiver's short
        // lifetime.
        GeoFenceIntentService.enqueueWork(context, intent);
    }
}
