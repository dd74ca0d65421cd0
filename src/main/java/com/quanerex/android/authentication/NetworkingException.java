package com.quanerex.android.authentication;

public class NetworkingException extends RuntimeException {

    private static final long serialVersionUID = 537554608235769863L;

    private final Exception causeException;

    /**
     * Keeps the wrapped exception in its own field and passes it to the superclass as the cause.
     */
    public NetworkingException(final Exception exception) {
        super(exception);
        causeException = exception;
    }
}
