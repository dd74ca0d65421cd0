/*
 * Empty abstract base, extended by SubscribeNotificationParams and taken as a constructor argument
 * by NotificationEventData.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public abstract class NotificationEventBase {

}
