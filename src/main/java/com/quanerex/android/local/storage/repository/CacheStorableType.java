package com.quanerex.android.local.storage.repository;

import com.facebook.share.internal.k0;

public final class CacheStorableType extends k0 {

  /**
   * Shared instance; the class declares no state, so one suffices.
   */
  public static final CacheStorableType INSTANCE = new CacheStorableType();
}
