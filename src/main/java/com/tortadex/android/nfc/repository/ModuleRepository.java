/*
 * Marker interface with no methods, implemented by the offline repository.
 */
package com.tortadex.android.nfc.repository;

public interface ModuleRepository {
}
