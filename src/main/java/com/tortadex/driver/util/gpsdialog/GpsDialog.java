/*
 * Prompts the user to turn GPS on, tracks whether that prompt is showing, and reports
 * cancellation.
 */
package com.tortadex.driver.util.gpsdialog;

import android.content.Context;

public interface GpsDialog {

    void gpsDialogCancel();
    void showGpsTurnOnDialog(Context context);
    boolean isGpsDialogInScreen();
    void setGpsDialogInScreen(boolean fakeGpsDialogInScreen);
}
