/*
 * A single callback for being told that the GPS prompt was cancelled.
 */
package com.tortadex.driver.util.gpsdialog;

public interface GpsDialogEvents {

    void onGpsDialogCancel();
}
