/*
 * Bundles many small callbacks into one class whose behaviour is picked by the integer mode fixed
 * at construction, so one shared instance per mode can be handed to callers expecting a function,
 * a registrar processor, a task continuation or an activity test. The apply method carries most of
 * the logic. For database modes it turns an SQLiteDatabase or Cursor into a list of transport
 * contexts, a number, a flag or one joined byte array, or it rethrows a timeout as a
 * SynchronizationException. For mode 27 and for modes with no case of their own it serializes a
 * message into bytes. Case 11 is linked to case 15 by passing SELECTOR_15 along with its query
 * result.
 */
package androidx.camera.camera2.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * One instance serves several interfaces at once; which branch of apply or isActive runs is
 * decided by mode, not by the interface through which it is called.
 */
public final class m0
implements t0, androidx.camera.core.impl.g1, com.google.android.datatransport.runtime.scheduling.persistence.h, com.google.firebase.platforminfo.e, com.google.firebase.components.ComponentRegistrarProcessor, Continuation, com.google.android.datatransport.d, SuccessContinuation {
    public static final m0 SELECTOR_0;
    public static final m0 SELECTOR_1;
    public static final m0 SELECTOR_10;
    public static final m0 SELECTOR_11;
    public static final m0 SELECTOR_12;
    public static final m0 SELECTOR_13;
    public static final m0 SELECTOR_14;
    public static final m0 SELECTOR_15;
    public static final m0 SELECTOR_16;
    public static final m0 SELECTOR_17;
    public static final m0 SELECTOR_18;
    public static final m0 SELECTOR_19;
    public static final m0 SELECTOR_2;
    public static final m0 SELECTOR_20;
    public static final m0 SELECTOR_21;
    public static final m0 SELECTOR_22;
    public static final m0 SELECTOR_23;
    public static final m0 SELECTOR_24;
    public static final m0 SELECTOR_25;
    public static final m0 SELECTOR_26;
    public static final m0 SELECTOR_27;
    public static final m0 SELECTOR_28;
    public static final m0 SELECTOR_29;
    public static final m0 SELECTOR_3;
    public static final m0 SELECTOR_4;
    public static final m0 SELECTOR_5;
    public static final m0 SELECTOR_7;
    public static final m0 SELECTOR_8;
    /**
     * Selects the branch in apply and isActive; it is set once in the constructor, so each
     * SELECTOR constant behaves the same for its whole life.
     */
    public final int mode;

    static {
        // Each constant gets the mode matching its name suffix, e.g. SELECTOR_15 has mode 15,
        // which is the value case 11 relies on when it passes SELECTOR_15 on.
        SELECTOR_0 = new m0(0);
        SELECTOR_1 = new m0(1);
        SELECTOR_2 = new m0(2);
        SELECTOR_3 = new m0(3);
        SELECTOR_4 = new m0(4);
        SELECTOR_5 = new m0(5);
        SELECTOR_7 = new m0(7);
        SELECTOR_8 = new m0(8);
        SELECTOR_10 = new m0(10);
        SELECTOR_11 = new m0(11);
        SELECTOR_12 = new m0(12);
        SELECTOR_13 = new m0(13);
        SELECTOR_14 = new m0(14);
        SELECTOR_15 = new m0(15);
        SELECTOR_16 = new m0(16);
        SELECTOR_17 = new m0(17);
        SELECTOR_18 = new m0(18);
        SELECTOR_19 = new m0(19);
        SELECTOR_20 = new m0(20);
        SELECTOR_21 = new m0(21);
        SELECTOR_22 = new m0(22);
        SELECTOR_23 = new m0(23);
        SELECTOR_24 = new m0(24);
        SELECTOR_25 = new m0(25);
        SELECTOR_26 = new m0(26);
        SELECTOR_27 = new m0(27);
        SELECTOR_28 = new m0(28);
        SELECTOR_29 = new m0(29);
    }

    /**
     * The logger goes through a not-null check labelled "logger" before the thread object is built
     * from logger, name and configuration; name and configuration are passed on unchecked.
     */
    public final com.datadog.android.core.thread.a createThread(com.datadog.android.api.b logger, String name, com.datadog.android.core.configuration.a configuration) {
        com.datadog.android.core.configuration.e coreConfiguration = com.datadog.android.core.internal.b.P;
        com.quanerex.android.mlwebkit.landing.Preconditions.checkNotNull(logger, "logger");
        return new com.datadog.android.core.internal.thread.a(logger, name, configuration);
    }

    @Override
    public final Object apply(Object arg) {
        // Modes without a case here, such as 0, 5, 20 or 29, reach the default serialization
        // branch, which casts arg to z, so passing any other type there fails the cast.
        switch(this.mode) {
            case 11: {
                SQLiteDatabase database = (SQLiteDatabase) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Selects one row per transport context that still has at least one event; the
                // column order _id, backend_name, priority, extras is the order case 15 reads by
                // index, so changing the SELECT list means changing case 15 too.
                return (List) com.google.android.datatransport.runtime.scheduling.persistence.k.o(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), SELECTOR_15);
            }
            case 12: {
                Throwable cause = (Throwable) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // No value is returned: the cause is wrapped so callers see a
                // SynchronizationException naming a database-open timeout.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 13: {
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // With no row the result is 0, unlike case 16, which returns null so a caller can
                // tell a missing row from a stored zero.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 14: {
                Throwable cause = (Throwable) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Same shape as case 12, but the message names lock acquisition.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            case 15: {
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                ArrayList contexts = new ArrayList<>();
                // Column 0 (_id) is skipped; columns 1 to 3 become backend name, priority and
                // extras, with priority converted from its stored int by util.a.b.
                while(cursor.moveToNext()) {
                    com.google.android.datatransport.runtime.j builder = com.google.android.datatransport.runtime.q.a();
                    builder.b(cursor.getString(1));
                    builder.c = com.google.android.datatransport.runtime.util.a.b(cursor.getInt(2));
                    String encodedExtras = cursor.getString(3);
                    // A NULL extras column stays null instead of becoming an empty array; a
                    // non-null value is decoded as Base64 with the DEFAULT flags.
                    builder.b = encodedExtras == null ? null : Base64.decode(encodedExtras, Base64.DEFAULT);
                    contexts.add(builder.a());
                }

                return contexts;
            }
            case 16: {
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Reads only the first row; later rows are ignored.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            case 17: {
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Tests the row count without moving the cursor, whereas case 18 advances it by
                // one row and reports whether that row exists.
                return cursor.getCount() > 0;
            }
            case 18: {
                return ((Cursor) arg).moveToNext();
            }
            case 19: {
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Joins the blob column of all rows into one array
                ArrayList blobs = new ArrayList<>();
                // The first pass only measures, so the result array can be allocated once at the
                // exact size. For two rows with blobs of 3 and 5 bytes, totalLength is 8 and the
                // copies land at offsets 0 and 3; an empty cursor yields a zero-length array.
                int totalLength = 0;
                while(cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }

                byte[] result = new byte[totalLength];
                int offset = 0;
                for(int index = 0; index < blobs.size(); index++) {
                    byte[] blob = (byte[]) blobs.get(index);
                    System.arraycopy(blob, 0, result, offset, blob.length);
                    offset += blob.length;
                }

                return result;
            }
            case 27: {
                com.google.firebase.messaging.reporting.b event = (com.google.firebase.messaging.reporting.b) arg;
                androidx.work.impl.model.v encoder = com.google.firebase.messaging.q.a_3;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // encoder.s writes event into the stream; the bytes returned are whatever the
                    // stream holds afterwards.
                    encoder.s(event, stream);
                }
                catch(IOException ignored) {
                    // writing to an in-memory stream does not fail
                }

                return stream.toByteArray();
            }
            default: {
                com.google.protobuf.s message = (com.google.firebase.perf.v1.z) arg;
                try {
                    // The buffer is sized from message.l() before writing, so message.q must write
                    // exactly that many bytes; the check below turns a mismatch into an
                    // IllegalStateException rather than returning the array.
                    int size = message.l();
                    byte[] bytes = new byte[size];
                    Logger logger = com.google.protobuf.h.e;
                    com.google.protobuf.h output = new com.google.protobuf.h(bytes, size);
                    message.q(output);
                    // the serialized message must fill the buffer exactly
                    if(output.c - output.d_2 != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }

                    return bytes;
                }
                catch(IOException e) {
                    // The IOException is rewrapped as an unchecked RuntimeException whose message
                    // names the z class, so apply keeps its unchecked signature.
                    throw new RuntimeException(unnamed.CameraOptionsHelper.createStringBuilder("Serializing ").append(com.google.firebase.perf.v1.z.class.getName()).append(" to a ").append("byte array").append(" threw an IOException (should never happen).").toString(), e);
                }
            }
        }
    }

    /**
     * Modes 3 and 4 report active from c alone; every other mode also requires d. With d false and
     * c true, SELECTOR_3 returns true while SELECTOR_5 returns false.
     */
    public final boolean isActive(androidx.camera.core.impl.h1 state) {
        switch(this.mode) {
            case 3: {
                return state.c;
            }
            case 4: {
                return state.c;
            }
            default: {
                return state.d && state.c;
            }
        }
    }

    @Override
    public final List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's component list as it comes, with no filtering.
        return registrar.getComponents();
    }

    /**
     * Any int is accepted; a mode with no matching case uses the default branches of apply and
     * isActive.
     */
    public m0(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Task then(Object result) {
        com.google.firebase.remoteconfig.internal.d config = (com.google.firebase.remoteconfig.internal.d) result;
        return Tasks.forResult(null);
    }

    @Override
    public final Object then(Task task) {
        Object processorField = FcmBroadcastProcessor.c;
        return 403;
    }
}
