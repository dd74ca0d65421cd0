package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.view.ViewGroupKt;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * A merged class under the optimiser's name (nothing here is ConstraintLayout code). As a base
 * class it is the biometric prompt's authentication callback: the real callbacks hand on to the
 * short-named ones that subclasses override (G error code, H failed, I succeeded). Static members
 * written so far hand on to kotlinx and core-ktx; the app's own static members (W, F, O, V, X, A,
 * D, b, e, f, g, w, b_2) are still to be added by their owners.
 */
public abstract class s extends BiometricPrompt.AuthenticationCallback {

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        G(errorCode);
    }

    @Override
    public void onAuthenticationFailed() {
        H();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        I(result);
    }

    public void G(int errorCode) {
    }

    public void H() {
    }

    public void I(BiometricPrompt.AuthenticationResult result) {
    }

    /** {@code CompletableDeferred()} */
    public static <T> CompletableDeferred<T> a() {
        return CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
    }

    /** {@code viewGroup.children} */
    public static Sequence<View> t(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }
}
