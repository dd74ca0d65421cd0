/*
 * Stateless upload state shared through INSTANCE; equals is not overridden, so comparisons are by
 * identity.
 */
package com.tortadex.android.poe.model;

public final class Idle extends UploadState {
    public static final Idle INSTANCE = new Idle();
}
