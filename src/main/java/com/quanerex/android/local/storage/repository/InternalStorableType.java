/*
 * Holds a shared INSTANCE of this StorableType subtype, which declares no members of its own.
 */
package com.quanerex.android.local.storage.repository;

public final class InternalStorableType extends StorableType {

  public static final InternalStorableType INSTANCE = new InternalStorableType();
}
