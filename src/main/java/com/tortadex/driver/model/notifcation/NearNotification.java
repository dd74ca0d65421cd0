/*
 * Holds a notification about a shipment. The session id, access token and user id are fixed in the
 * constructor. The NearNotificationData carrying the shipment id is attached later through
 * setData, so getData returns null until that call.
 */
package com.tortadex.driver.model.notifcation;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class NearNotification {

    private final String sessionId;
    private final String accessToken;
    private final String userId;
    /**
     * Not final and not set by the constructor, so it stays null until setData runs, and toString
     * then prints data=null.
     */
    private NearNotificationData data;

    public NearNotification(String sessionId, String accessToken, String userId) {
        this.sessionId = sessionId;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "NearNotification{" +
                "sessionId='" + sessionId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", userId='" + userId + '\'' +
                ", data=" + data +
                '}';
    }

    public String getAccessToken() {
        return accessToken;
    }

    public NearNotificationData getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setData(NearNotificationData data) {
        this.data = data;
    }
}
