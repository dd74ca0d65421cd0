/*
 * StorableType subtype whose private constructor makes the shared INSTANCE the only one outside
 * code can get.
 */
package com.quanerex.android.local.storage.repository;

public final class FileStorableType extends StorableType {

  public static final FileStorableType INSTANCE = new FileStorableType();

  private FileStorableType() {
    super();
  }
}
