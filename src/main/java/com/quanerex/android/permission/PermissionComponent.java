/*
 * Request entry points; PermissionsBehaviour supplies request code 1 for the varargs form.
 */
package com.quanerex.android.permission;

import java.io.Serializable;

public interface PermissionComponent extends Serializable {
    void doRequestPermissions(String... strArr);

    void doRequestPermissions(String[] strArr, int i, String str);
}
