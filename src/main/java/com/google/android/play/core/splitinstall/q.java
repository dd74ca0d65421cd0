package com.google.android.play.core.splitinstall;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A merged class under the optimiser's name (nothing here is Play Core code). Written so far: the
 * fragment-result functions of fragment-ktx (D set, E listen); the app's own members (H, I, j, k,
 * l, m, t, y) are still to be added by their owners.
 */
public final class q {

    public static void D(Fragment fragment, String requestKey, Bundle result) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }

    public static void E(Fragment fragment, String requestKey, Function2<? super String, ? super Bundle, Unit> listener) {
        FragmentKt.setFragmentResultListener(fragment, requestKey, listener);
    }
}
