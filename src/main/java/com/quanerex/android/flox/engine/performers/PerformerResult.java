/*
 * Base type with no members for the outcome types SuccessResult and FailResult.
 */
package com.quanerex.android.flox.engine.performers;

public abstract class PerformerResult {
}
