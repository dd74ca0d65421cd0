/*
 * Abstract base with no members, extended by SuccessResult and ErrorResult.
 */
package com.tortadex.android.charlie_toolkit.model;

public abstract class Result {
}
