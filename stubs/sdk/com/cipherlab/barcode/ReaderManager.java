/*
 * Stand-in for the CipherLab barcode reader SDK (served by no public registry), with only the
 * members that the app calls, under the SDK's own shortened names. It stands for a device without
 * the CipherLab reader service, which is what this machine is: InitInstance answers null, so the
 * app keeps to its camera scanning. The settings calls copy values between the app's objects and
 * the manager's own copies.
 */
package com.cipherlab.barcode;

import android.content.Context;
import com.cipherlab.barcode.decoder.a;
import com.cipherlab.barcode.decoderparams.b;

public final class ReaderManager {

    /** The manager that the SDK's service binding sets; none while no reader service is installed. */
    public static ReaderManager b;

    private final b userPreferences = new b();
    private final com.cipherlab.barcode.decoderparams.a dataOutputSettings = new com.cipherlab.barcode.decoderparams.a();
    private final a symbologySwitch = new a();

    private ReaderManager() {
    }

    /** No CipherLab reader service is installed here, so there is no manager. */
    public static ReaderManager InitInstance(Context context) {
        return null;
    }

    /** Releases the manager. */
    public void a() {
        if (b == this) {
            b = null;
        }
    }

    public void GetUserPreferences(b preferences) {
        preferences.k = userPreferences.k;
    }

    public void SetUserPreferences(b preferences) {
        userPreferences.k = preferences.k;
    }

    public void GetDataOutputSettings(com.cipherlab.barcode.decoderparams.a settings) {
        settings.a = dataOutputSettings.a;
        settings.b = dataOutputSettings.b;
    }

    public void SetDataOutputSettings(com.cipherlab.barcode.decoderparams.a settings) {
        dataOutputSettings.a = settings.a;
        dataOutputSettings.b = settings.b;
    }

    public void GetSymbologySwitch(a symbologies) {
        symbologySwitch.copyTo(symbologies);
    }

    public void SetSymbologySwitch(a symbologies) {
        symbologies.copyTo(symbologySwitch);
    }
}
