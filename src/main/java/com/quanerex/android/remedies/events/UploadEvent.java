package com.quanerex.android.remedies.events;

import com.quanerex.android.remedies.models.APIResult;

import org.greenrobot.eventbus.EventBus;

/**
 * The outcome of a picture upload, posted on the event bus: SUCCESS with the server's answer, or
 * FAIL with what went wrong.
 */
public final class UploadEvent {

    /**
     * Outcome of an upload, which is either SUCCESS or FAIL.
     */
    public enum Type {
        SUCCESS,
        FAIL
    }

    public final Type type;
    public final APIResult response;
    public final Throwable throwable;

    public UploadEvent(Type type, APIResult response, Throwable throwable) {
        this.type = type;
        this.response = response;
        this.throwable = throwable;
    }

    /** Posts a successful upload with the server's answer. */
    public static void success(APIResult response) {
        EventBus.getDefault().post(new UploadEvent(Type.SUCCESS, response, null));
    }

    /** Posts a failed upload with its cause. */
    public static void fail(Throwable throwable) {
        EventBus.getDefault().post(new UploadEvent(Type.FAIL, null, throwable));
    }
}
