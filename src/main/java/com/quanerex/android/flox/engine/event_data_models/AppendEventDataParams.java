/*
 * Empty abstract type, taken as the argument of one AppendEventData constructor.
 */
package com.quanerex.android.flox.engine.event_data_models;

public abstract class AppendEventDataParams {
}
