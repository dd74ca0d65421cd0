/*
 * Mutable holder whose name becomes the name of PostNotificationEventData.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public final class PostNotificationParams {
    public String name;
}
