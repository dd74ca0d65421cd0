/*
 * Shared base type for the SuccessResult and FailureResult fetch outcomes.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

public abstract class ResourceResult {
}
