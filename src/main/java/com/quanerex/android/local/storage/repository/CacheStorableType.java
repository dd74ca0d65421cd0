/*
 * Holds a shared INSTANCE of this StorableType subtype, which adds no members.
 */
package com.quanerex.android.local.storage.repository;

public final class CacheStorableType extends StorableType {

  public static final CacheStorableType INSTANCE = new CacheStorableType();
}
