/*
 * Callback that takes a package id when a package is added.
 */
package com.tortadex.driver.step.scanner.listener;

public interface OnPackageAddedListener {

    public void onPackageAdded(String packageId);
}
