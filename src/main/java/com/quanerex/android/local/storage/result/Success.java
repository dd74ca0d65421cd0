/*
 * Success case of StorageResult that wraps any value, including null, as in
 * BaseTransaction.checkScope, where a passed check returns a Success holding null.
 */
package com.quanerex.android.local.storage.result;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Success extends StorageResult {

  public final Object value;


  @Override
  public String toString() {
    return "Success(result=" + value + ")";
  }

  public Success(Object result) {
    super();

    this.value = result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Success)) {
      return false;
    }
    Success success = (Success) o;
    return LandingUtils.equalsNullSafe(value, success.value);
  }

  @Override
  public final int hashCode() {
    Object value = this.value;
    // A null value hashes to 0 instead of throwing.
    if (value != null) {
      return value.hashCode();
    }
    return 0;
  }
}
