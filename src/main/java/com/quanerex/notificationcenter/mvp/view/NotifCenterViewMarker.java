/*
 * Marker interface with no members; NotifCenterFragment implements it.
 */
package com.quanerex.notificationcenter.mvp.view;

public interface NotifCenterViewMarker {
}
