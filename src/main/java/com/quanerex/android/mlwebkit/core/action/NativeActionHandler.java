package com.quanerex.android.mlwebkit.core.action;

/**
 * Interface to implement a native action.
 */
public interface NativeActionHandler {
    /**
     * Handles a native action request.
     * @param request a {@link NativeActionRequest}
     * @return the result of the action.
     */
    Object handle(NativeActionRequest request);
}
