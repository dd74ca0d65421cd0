package com.quanerex.android.local.storage.repository;

import com.facebook.share.internal.k0;

public final class InternalStorableType extends k0 {

  /**
   * Shared instance; the class declares no state, so one suffices.
   */
  public static final InternalStorableType INSTANCE = new InternalStorableType();
}
