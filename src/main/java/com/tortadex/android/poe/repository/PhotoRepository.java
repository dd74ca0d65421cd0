/*
 * Interface with no methods, implemented by the upload repository.
 */
package com.tortadex.android.poe.repository;

public interface PhotoRepository {
}
