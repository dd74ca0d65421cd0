package com.google.android.play.core.splitinstall;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A merged class under the optimiser's name (nothing here is Play Core code). Written: the
 * fragment-result functions of fragment-ktx (D set, E listen); melidata's warning log (H, I); the TOTP seed's decoding (l); the app's other members (j, k,
 * m, t, y) are not written here.
 */
public final class q {

    /** Melidata's warning log. */
    public static void H(String message) {
        Log.w("Melidata", message);
    }

    /** Melidata's warning log with the failure that caused it. */
    public static void I(String message, Throwable error) {
        Log.w("Melidata", message, error);
    }

    public static void D(Fragment fragment, String requestKey, Bundle result) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }

    public static void E(Fragment fragment, String requestKey, Function2<? super String, ? super Bundle, Unit> listener) {
        FragmentKt.setFragmentResultListener(fragment, requestKey, listener);
    }

    /** The bytes of a secret that the server sends in Base64 (the TOTP seed of an enrollment). */
    public static byte[] l(String secret) {
        return Base64.decode(secret, Base64.DEFAULT);
    }
}
