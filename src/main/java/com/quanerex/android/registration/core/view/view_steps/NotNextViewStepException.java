/*
 * Unchecked exception with no message, thrown by goToNext when no connection matches.
 */
package com.quanerex.android.registration.core.view.view_steps;

public class NotNextViewStepException extends RuntimeException {

    private static final long serialVersionUID = -8839371738441104577L;

}
