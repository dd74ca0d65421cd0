package com.quanerex.android.flox.engine.flox_models.error;

/**
 * Listener used to retry after an error.
 *
 * @see RetryOnClickListener
 */
public interface RetryListener {}
