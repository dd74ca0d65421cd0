package com.quanerex.android.user_blocker.data;

/**
 * Holds the shield service that the user blocker's repository and workers call (the shield role
 * of the merged PresenterAdapter).
 */
public final class ServiceHolder {
    public final Object value;

    public ServiceHolder(Object value) {
        this.value = value;
    }
}
