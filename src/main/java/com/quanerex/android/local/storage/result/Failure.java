/*
 * Failure case of StorageResult that carries a non-null LocalStorageError; equals and hashCode
 * depend only on that error, so two failures with equal errors compare equal.
 */
package com.quanerex.android.local.storage.result;

import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Failure extends StorageResult {

  public final LocalStorageError error;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Failure)) {
      return false;
    }
    Failure failure = (Failure) o;
    return LandingUtils.equalsNullSafe(error, failure.error);
  }

  @Override
  public final int hashCode() {
    return error.hashCode();
  }

  @Override
  public String toString() {
    return "Failure(error=" + error + ")";
  }

  public Failure(LocalStorageError error) {
    super();

    // Rejecting null here lets hashCode call error.hashCode() without a null check.
    LandingUtils.checkParameterNotNull(error, "error");
    this.error = error;
  }
}
