/*
 * Supplies a separate, lazily created object for each thread, with the kind picked by the number
 * in a. The kinds are date or time formatters, a looper-bound executor, Path and PathMeasure
 * objects, a four-float scratch array, AES Cipher instances, random generators, StringBuilders and
 * two opentelemetry objects. initialValue runs once per thread on the first get() and dispatches
 * to the helper methods a, b, c and d, whose own cases must line up with the ids passed in. Any id
 * outside 0 to 17 gets a plain Random.
 */
package androidx.camera.core.impl.utils;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Cipher;

public final class f extends ThreadLocal {
    public final int a;

    public f(int i) {
        this.a = i;
    }

    public final Path a() {
        switch (this.a) {
            case 5:
                return new Path();
            default:
                return new Path();
        }
    }

    /**
     * Passes an AES transformation string to com.google.crypto.tink.subtle.n.e.a and casts the
     * result to Cipher, turning a GeneralSecurityException into an unchecked
     * IllegalStateException. Ids 8 to 11 pick GCM-SIV, CTR, ECB and CTR, and id 12 falls through
     * to GCM.
     */
    public final Cipher d() {
        switch (this.a) {
            case 8:
                try {
                    return (Cipher) com.google.crypto.tink.subtle.n.e.a("AES/GCM-SIV/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 9:
                try {
                    return (Cipher) com.google.crypto.tink.subtle.n.e.a("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 10:
                try {
                    return (Cipher) com.google.crypto.tink.subtle.n.e.a("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 11:
                try {
                    return (Cipher) com.google.crypto.tink.subtle.n.e.a("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            default:
                try {
                    return (Cipher) com.google.crypto.tink.subtle.n.e.a("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
        }
    }

    /**
     * Uses Locale.US so that digits and separators do not follow the device locale; id 2 takes the
     * combined date-and-time pattern.
     */
    public final SimpleDateFormat c() {
        switch (this.a) {
            case 0:
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 1:
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            default:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        }
    }

    /**
     * Id 14 starts the builder with the text Picasso-, and id 15 starts it empty.
     */
    public final StringBuilder b() {
        switch (this.a) {
            case 14:
                return new StringBuilder("Picasso-");
            default:
                return new StringBuilder();
        }
    }

    @Override
    public final Object initialValue() {
        switch (this.a) {
            case 0:
                return c();
            case 1:
                return c();
            case 2:
                return c();
            case 3:
                ScheduledExecutorService scheduledExecutorService = null;
                // On the main thread the value comes from
                // com.google.android.play.core.appupdate.c.w(). Any other thread gets an executor
                // built on a Handler for its own Looper, and a thread without a Looper gets null.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return com.google.android.play.core.appupdate.c.w();
                }
                if (Looper.myLooper() != null) {
                    scheduledExecutorService = new androidx.camera.core.impl.utils.executor.d(new Handler(Looper.myLooper()));
                }
                return scheduledExecutorService;
            case 4:
                return new PathMeasure();
            case 5:
                return a();
            case 6:
                return a();
            case 7:
                return new float[4];
            case 8:
                return d();
            case 9:
                return d();
            case 10:
                return d();
            case 11:
                return d();
            case 12:
                return d();
            case 13:
                // reading the static field makes sure its owner class is initialised
                f randomHolder = com.google.crypto.tink.subtle.s.a;
                Random random = new SecureRandom();
                // Draws one value at once so the generator seeds itself before any caller uses it.
                random.nextLong();
                return random;
            case 14:
                return b();
            case 15:
                return b();
            case 16:
                return new io.opentelemetry.context.internal.shaded.e();
            case 17:
                return new io.opentelemetry.instrumentation.api.internal.cache.weaklockfree.d();
            default:
                return new Random();
        }
    }
}
