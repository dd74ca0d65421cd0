package com.quanerex.android.errorhandler.v2.tracks.actions;

import com.quanerex.android.errorhandler.v2.tracks.data.repositories.TraceRepository;

/**
 * Actions on error traces.
 *
 * @property repository access to the stored traces.
 */
public final class ErrorTraceActions {

    public final TraceRepository repository;

    /**
     * Keeps the given repository as is; it is not checked for null.
     */
    public ErrorTraceActions(TraceRepository repository) {
        this.repository = repository;
    }
}
