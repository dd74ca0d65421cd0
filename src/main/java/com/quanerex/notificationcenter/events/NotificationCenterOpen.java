/*
 * Field-free serializable event; receivers act on its type alone.
 */
package com.quanerex.notificationcenter.events;

import java.io.Serializable;

public class NotificationCenterOpen implements Serializable{
}
