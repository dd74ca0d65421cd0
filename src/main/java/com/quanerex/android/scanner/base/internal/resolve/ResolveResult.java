/*
 * Empty marker type that a Resolver accepts as its listener through setListener.
 */
package com.quanerex.android.scanner.base.internal.resolve;

public interface ResolveResult {
}
