package com.quanerex.android.flox.factories;

/**
 * Factory of intents.
 */
public interface IntentFactory {
}
