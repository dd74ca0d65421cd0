/*
 * Empty abstract subclass of NotificationEventBase, used as the constructor argument of
 * SubscribeNotificationEventData.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public abstract class SubscribeNotificationParams extends NotificationEventBase {
}
