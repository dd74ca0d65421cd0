/*
 * Empty base type that Success and Failure both extend.
 */
package com.quanerex.android.hub.data;

public abstract class HubResult {
}
