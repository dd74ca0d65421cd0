/*
 * Declares no members; StepCacheStore implements it.
 */
package com.tortadex.android.fluxclient.datasource.cache;

public interface StepCacheSource {
}
