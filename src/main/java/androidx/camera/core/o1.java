/*
 * Packs one int and one Object into a mutable holder, and each constructor sets the pair up for
 * one unrelated callback: camera capture futures, native-library recovery steps, pooled stream
 * copying, a ring of recently recorded paths, a scaled sum of sizes, an integer field encoding or
 * a bottom-sheet state change. Each method casts b_2 to the type it needs, so a method works only
 * on an instance built for its use and otherwise throws ClassCastException. Both fields are public
 * and can change. Only the path methods lock on the instance.
 */
package androidx.camera.core;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.facebook.appevents.FlushResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public final class o1
        implements androidx.concurrent.futures.i, androidx.camera.core.impl.h0,
        com.facebook.soloader.recovery.a, AccessibilityViewCommand {
    /**
     * Its meaning depends on the constructor used: a capture id, the next strategy index, a buffer
     * length, the number of paths recorded, a multiplier, or a sheet state.
     */
    public int a_3;
    public Object b_2;

    public o1(int value, Object target) {
        this.a_3 = value;
        this.b_2 = target;
    }

    @Override
    public final com.google.common.util.concurrent.a a(int captureId) {
        if (captureId == this.a_3) {
            return com.facebook.appevents.aam.b.C((w0) this.b_2);
        }
        return new androidx.camera.core.impl.utils.futures.j(new IllegalArgumentException("Capture id does not exist in the bundle"));
    }

    @Override
    public final boolean e(UnsatisfiedLinkError error, com.facebook.soloader.n[] sources) {
        int index;
        com.facebook.soloader.recovery.a[] strategies;
        do {
            index = this.a_3;
            strategies =
                    (com.facebook.soloader.recovery.a[]) this.b_2;
            if (index >= strategies.length) {
                return false;
            }
            // The cursor moves on before the strategy runs, so a strategy that fails or throws is
            // never tried again by a later call.
            this.a_3 = index + 1;
        } while (!strategies[index].e(error, sources));
        return true;
    }

    @Override
    public final Object f(androidx.concurrent.futures.h completer) {
        p1 holder = (p1) this.b_2;
        int id = this.a_3;
        synchronized (holder.a) {
            holder.b.put(id, completer);
        }
        return "getImageProxy(id: " + this.a_3 + ")";
    }

    /**
     * Copies the input to the output in chunks of at most a_3 bytes and returns the byte count.
     * The buffer obtained from get must hold at least a_3 bytes. The finally block passes the
     * buffer to c even when read or write throws.
     */
    public final long g(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = (byte[]) ((com.facebook.imagepipeline.memory.q) this.b_2).get(this.a_3);
        try {
            long total = 0;
            while (true) {
                int read = inputStream.read(buffer, 0, this.a_3);
                if (read == -1) {
                    return total;
                }
                outputStream.write(buffer, 0, read);
                total += (long) read;
            }
        } finally {
            ((com.facebook.imagepipeline.memory.q) this.b_2).c(buffer);
        }
    }

    public final int i() {
        // Returns a_3 times the sum of b() over all entries. For example, with the two-entry
        // constructor, values 1 and 2 give 62 × 3 = 186.
        int multiplier = this.a_3;
        com.facebook.n[] entries = (com.facebook.n[]) this.b_2;
        int sum = 0;
        for (com.facebook.n entry : entries) {
            sum += entry.b();
        }
        return multiplier * sum;
    }

    public o1(com.facebook.imagepipeline.memory.q pool) {
        this.a_3 = 16384;
        this.b_2 = pool;
    }

    // Stores the path in a fixed-size ring buffer of recently seen paths.
    public final boolean j(String path) {
        synchronized (this) {
            // A path already in any slot returns false and changes nothing. Only the last
            // slot-count paths are remembered, so an older path that has been overwritten can be
            // recorded again.
            for (String recorded : (String[]) this.b_2) {
                if (path.equals(recorded)) {
                    return false;
                }
            }
            k(new StringBuilder("Recording new base apk path: ").append(path).append("\n"));
            Object paths = this.b_2;
            ((String[]) paths)[this.a_3 % ((String[]) paths).length] = path;
            this.a_3++;
            return true;
        }
    }

    /**
     * Appends the total count, then up to one entry per slot from newest to oldest, with a check
     * on disk for whether each file exists.
     */
    public final void k(StringBuilder sb) {
        synchronized (this) {
            sb.append("Previously recorded ");
            sb.append(this.a_3);
            sb.append(" base apk paths.");
            if (this.a_3 > 0) {
                sb.append(" Most recent ones:");
            }
            for (int offset = 0; offset < ((String[]) this.b_2).length; offset++) {
                // Walks back from the newest entry. With a_3 = 7 and five slots, the indices are
                // 6, 5, 4, 3, 2, which map to slots 1, 0, 4, 3, 2. Negative indices mean fewer
                // paths than slots have been recorded, so they are skipped.
                int index = (this.a_3 - offset) - 1;
                if (index >= 0) {
                    String path = ((String[]) this.b_2)[index % ((String[]) this.b_2).length];
                    sb.append("\n");
                    sb.append(path);
                    sb.append(" (");
                    sb.append(new File(path).exists() ? "exists" : "does not exist");
                    sb.append(")");
                }
            }
        }
    }

    public o1(Object target, int value) {
        this.b_2 = target;
        this.a_3 = value;
    }

    /**
     * Kind 9 stores the default encoding, kind 13 leaves b_2 null, and any other kind stores
     * FlushResult.SUCCESS. a_3 stays 0 in every case.
     */
    public o1(int kind) {
        if (kind != 9) {
            if (kind != 13) {
                this.b_2 = FlushResult.SUCCESS;
            }
        } else {
            this.b_2 = Protobuf$IntEncoding.DEFAULT;
        }
    }

    public o1(com.facebook.soloader.recovery.a[] strategies) {
        this.b_2 = strategies;
        this.a_3 = 0;
    }

    public o1() {
        this.b_2 = new String[5];
        this.a_3 = 0;
    }

    /**
     * Reads the Integer stored under tagKey from the image's info. It throws
     * IllegalArgumentException if the info or the tag is absent, so a built holder always has both
     * fields set.
     */
    public o1(w0 imageProxy, String tagKey) {
        u0 imageInfo = imageProxy.m0();
        if (imageInfo != null) {
            Integer tag = (Integer) imageInfo.a().a(tagKey);
            if (tag != null) {
                this.a_3 = tag;
                this.b_2 = imageProxy;
                return;
            }
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }
        throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
    }

    public o1(int multiplier, com.facebook.n item) {
        this.a_3 = multiplier;
        this.b_2 = new com.facebook.n[]{item};
    }

    public o1(com.facebook.n first, com.facebook.n second) {
        this.a_3 = 62;
        this.b_2 = new com.facebook.n[]{first, second};
    }

    public static o1 d() {
        return new o1(9);
    }

    @Override
    public final List b() {
        return Collections.singletonList(this.a_3);
    }

    /**
     * Requires b_2 to be an encoding, as set up by kind 9 through d().
     */
    public final com.google.firebase.encoders.proto.d c() {
        return new com.google.firebase.encoders.proto.a(this.a_3, (Protobuf$IntEncoding) this.b_2);
    }

    @Override
    public final boolean h(View view) {
        ((BottomSheetBehavior) this.b_2).setState(this.a_3);
        return true;
    }
}
