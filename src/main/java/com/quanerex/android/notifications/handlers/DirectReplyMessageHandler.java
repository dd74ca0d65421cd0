package com.quanerex.android.notifications.handlers;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface DirectReplyMessageHandler {

    /**
     * This method will be called on direct reply (tap inline on notification message)
     *
     * @param message direct reply message
     * @param data    extras data values
     */
    void onDirectMessage(Context context, String message, Map<String, String> data);

}
