/*
 * Serializable value holder for a notification to be resent, carrying its identifier, validation
 * key and retry count, each readable and replaceable through plain accessors.
 */
package com.quanerex.android.notifications.managers.models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class NotificationResend implements Serializable {
    private String id;
    private String validationKey;
    /**
     * Set only by the constructor and setRetryCount; nothing here increments it or checks it
     * against a limit.
     */
    private int retryCount;

    public NotificationResend(String id, String validationKey, int retryCount) {
        this.id = id;
        this.validationKey = validationKey;
        this.retryCount = retryCount;
    }

    public String getId() {
        return id;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getValidationKey() {
        return validationKey;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    public void setValidationKey(final String validationKey) {
        this.validationKey = validationKey;
    }
}
