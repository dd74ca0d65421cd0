/*
 * Unchecked exception whose message is the link string passed to its constructor.
 */
package com.quanerex.android.registration.core.view.view_steps;

public class NotPreviousViewStepException extends RuntimeException {

    private static final long serialVersionUID = -6810219316189267158L;

    public NotPreviousViewStepException(String link) {
        super(link);
    }

}
