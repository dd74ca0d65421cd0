package com.quanerex.android.permission.permissions;

/**
 * Indicates a result of a request for permission.
 */
public final class PermissionResult {

  /**
   * areGranted matches this by equals against each requested name. Only the first match counts.
   */
  public String permission;
  public boolean granted;

  /**
   * C'tor based on fields
   *
   * @param permission to be set
   * @param granted    to be set
   */
  public PermissionResult(final String permission,
      final boolean granted) {
    this.permission = permission;
    this.granted = granted;
  }

  public String getPermission() {
    return permission;
  }

  public boolean isGranted() {
    return granted;
  }

  @Override
  public String toString() {
    return "PermissionResult{" +
        "permission='" + permission + '\'' +
        ", granted=" + granted +
        '}';
  }
}
