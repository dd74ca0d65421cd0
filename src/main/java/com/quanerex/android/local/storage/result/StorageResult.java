/*
 * Base type for storage outcomes whose accessors check the concrete subclass: a Failure yields its
 * error and a null value, and a Success yields its value and a null error.
 */
package com.quanerex.android.local.storage.result;

import com.quanerex.android.local.storage.error.LocalStorageError;

import kotlin.NoWhenBranchMatchedException;

public abstract class StorageResult {

  public final LocalStorageError getError() {
    StorageResult storageResult = this;
    if (storageResult instanceof Failure) {
      return ((Failure) storageResult).error;
    } else if (storageResult instanceof Success) {
      return null;
    } else {
      // Any other subclass throws Kotlin's NoWhenBranchMatchedException.
      throw new NoWhenBranchMatchedException();
    }
  }

  public final Object getValue() {
    StorageResult storageResult = this;
    if (storageResult instanceof Failure) {
      return null;
    } else if (storageResult instanceof Success) {
      return ((Success) storageResult).value;
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }
}
