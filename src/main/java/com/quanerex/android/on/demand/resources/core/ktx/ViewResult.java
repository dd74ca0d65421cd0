/*
 * Shared base type for the ViewSuccessResult and ViewFailureResult outcomes, which are tied to a
 * View.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

public abstract class ViewResult {
}
