/*
 * A serializable record of a package name, a name and an enabled flag, kept in public mutable
 * fields that the constructor fills.
 */
package com.quanerex.android.devices_sdk.devices.features;

import java.io.Serializable;

public class AccessibilityPackage implements Serializable {

    public String packageName;
    public String name;
    public Boolean enabled;

    public AccessibilityPackage(String packageName, String name, Boolean enabled) {
        this.packageName = packageName;
        this.name = name;
        this.enabled = enabled;
    }
}
