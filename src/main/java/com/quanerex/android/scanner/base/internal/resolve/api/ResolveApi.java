/*
 * Empty interface that ResolveModule passes to RestClientBuilder.create to obtain the API
 * instance.
 */
package com.quanerex.android.scanner.base.internal.resolve.api;

public interface ResolveApi {
}
