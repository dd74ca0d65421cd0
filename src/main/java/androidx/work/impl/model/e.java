/*
 * Untyped two-slot holder whose meaning is fixed by the constructor that built it. Each method
 * casts a_3 and b_2 to the types it needs, so a method works only on an instance made with
 * matching arguments; otherwise it throws ClassCastException. The roles shown include a Room
 * preference reader and writer, an Intent launcher, a SharedPreferences keyset reader, a random
 * exemplar cell picker, a JSON name encoder, a reflective no-arg factory, and parallel int/float
 * arrays. No state is shared beyond the two slots.
 */
package androidx.work.impl.model;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.camera.core.l0;
import androidx.core.content.ContextCompat;
import androidx.room.c0;
import androidx.room.RoomDatabase;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestBody;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity;
import com.quanerex.android.mlwebkit.landing.animations.LandingAnimationHost;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.CallbackDispatcher;
import com.quanerex.android.on.demand.resources.internal.streamer.ResourceStreamer;
import com.quanerex.notificationcenter.settings.core.NotificationPreferencesService;

import j$.util.function.Supplier;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public final class e implements com.google.android.play.core.appupdate.internal.b, com.google.gson.internal.i, PipelineAction, io.opentelemetry.sdk.metrics.internal.exemplar.i, androidx.camera.core.impl.utils.futures.d {
    /**
     * First slot, whose runtime type depends on the constructor, for example a RoomDatabase,
     * Intent, SharedPreferences, Constructor or int array.
     */
    public Object a_3;
    /**
     * Second slot, filled by the same constructor as a_3 and read by the same methods.
     */
    public Object b_2;

    /**
     * Stores both values unchanged, so they must match what the method called later casts them to,
     * such as a Constructor for G() or a streamer and dispatcher for apply().
     */
    public e(Object first, Object second) {
        this.a_3 = first;
        this.b_2 = second;
    }

    // Same as the two-argument form, but with the arguments stored in swapped order.
    public e(Object secondary, Object primary, com.bugsnag.android.d bugsnagHelper) {
        this.b_2 = secondary;
        this.a_3 = primary;
    }

    public e(String str, PVCreateNewRequestBody pVCreateNewRequestBody) {
        this.a_3 = str;
        this.b_2 = pVCreateNewRequestBody;
    }

    /**
     * Writes each string to one reused buffer wrapped in double quotes (byte 34) and escaped. It
     * then drops the leading quote with readByte, so entry i holds the escaped text plus the
     * closing quote; for example, id becomes id".
     */
    public static e d(String... strings) {
        ByteString[] byteStringArr = new ByteString[strings.length];
        Buffer buffer = new Buffer();
        for (int i = 0; i < strings.length; i++) {
            String str = strings[i];
            String[] strArr = com.airbnb.lottie.parser.moshi.a.e;
            buffer.P0(34);
            int length = str.length();
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                char charAt = str.charAt(i3);
                // Chars below 0x80 are looked up in the escape table, where a null entry means the
                // char is copied as is. U+2028 and U+2029 are escaped explicitly, and all other
                // chars pass through.
                String str2 = charAt < '\u0080' ? strArr[charAt] : charAt == '\u2028' ? "\\u2028" : charAt == '\u2029' ? "\\u2029" : null;
                if (str2 != null) {
                    if (i2 < i3) {
                        buffer.X0(str, i2, i3);
                    }
                    buffer.W0(str2);
                    i2 = i3 + 1;
                }
            }
            if (i2 < length) {
                buffer.X0(str, i2, length);
            }
            buffer.P0(34);
            buffer.readByte();
            byteStringArr[i] = buffer.l0();
        }
        // The clone keeps later edits to the caller's array out of a_3; b_2 is built from the
        // encoded names in the same index order.
        return new e((String[]) strings.clone(), Options.d.g(byteStringArr));
    }

    @Override // com.google.gson.internal.i
    public final Object G() {
        try {
            // Passing null as the varargs array calls the constructor with zero arguments.
            return ((Constructor) this.a_3).newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException(unnamed.CameraOptionsHelper.createStringBuilder("Failed to invoke ").append((Constructor) this.a_3).append(" with no args").toString(), e);
        } catch (InvocationTargetException e2) {
            // Unwraps the exception, so the cause is what the constructor itself threw, not the
            // reflection wrapper.
            throw new RuntimeException(unnamed.CameraOptionsHelper.createStringBuilder("Failed to invoke ").append((Constructor) this.a_3).append(" with no args").toString(), e2.getTargetException());
        } catch (IllegalAccessException e3) {
            throw new AssertionError(e3);
        }
    }

    /**
     * Looks up the long value for a key and returns null both when no row matches and when the
     * stored column is NULL.
     */
    public final Long a(String key) {
        c0 query = c0.d("SELECT long_value FROM Preference where `key`=?", 1);
        query.f(1, key);
        ((RoomDatabase) this.a_3).b();
        Long l = null;
        Cursor cursor = com.facebook.appevents.codeless.internal.d.P((RoomDatabase) this.a_3, query, false);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    l = Long.valueOf(cursor.getLong(0));
                }
            }
            return l;
        } finally {
            // Closing the cursor and releasing the query sit in finally, so both are freed even
            // when reading throws.
            cursor.close();
            query.release();
        }
    }

    public final void b(Preference preference) {
        ((RoomDatabase) this.a_3).b();
        ((RoomDatabase) this.a_3).c();
        // The call after e() on a_3 runs only if the write did not throw, while the finally call
        // runs either way, so the write is committed only on success.
        try {
            ((androidx.room.e) this.b_2).e(preference);
            ((RoomDatabase) this.a_3).s();
        } finally {
            ((RoomDatabase) this.a_3).n();
        }
    }

    /**
     * Changes the Intent in a_3 in place, so its data stays set to this uri after launch; b_2
     * supplies the launch options.
     */
    public final void c(Context context, Uri uri) {
        ((Intent) this.a_3).setData(uri);
        ContextCompat.startActivity(context, (Intent) this.a_3, (Bundle) this.b_2);
    }

    public final byte[] f() throws CharConversionException, FileNotFoundException {
        try {
            // A missing key gives FileNotFoundException, which the catch below does not intercept.
            // A non-string value (ClassCastException) or a value that c.e rejects
            // (IllegalArgumentException) becomes CharConversionException.
            String string = ((SharedPreferences) this.a_3).getString((String) this.b_2, null);
            if (string != null) {
                return com.google.android.play.core.appupdate.c.e(string);
            }
            throw new FileNotFoundException(String.format("can't read keyset; the pref value %s does not exist", this.b_2));
        } catch (ClassCastException | IllegalArgumentException ex) {
            throw new CharConversionException(String.format("can't read keyset; the pref value %s is not a valid hex string", this.b_2));
        }
    }

    public final int g(io.opentelemetry.sdk.metrics.internal.exemplar.h[] cells) {
        // The bound is a() of a_3 plus one. If a() returns 3, the draw is in 0..3, and with 2
        // cells a draw of 2 or 3 returns -1.
        int bound = ((io.opentelemetry.sdk.metrics.internal.concurrent.g) this.a_3).a() + 1;
        // The guard keeps nextInt from throwing when the bound is zero or negative, for example
        // after a() returns Integer.MAX_VALUE and adding one wraps around; in that case bound 1
        // always draws 0.
        int i = ((Random) ((Supplier) this.b_2).get()).nextInt(bound > 0 ? bound : 1);
        ((io.opentelemetry.sdk.metrics.internal.concurrent.g) this.a_3).b();
        if (i < cells.length) {
            return i;
        }
        return -1;
    }

    @Override // com.google.android.play.core.appupdate.internal.b
    public final Object zza_4() {
        // Builds a new object on each call from the Context of the provider in a_3 and the result
        // of the provider in b_2; nothing is cached.
        Context context = ((com.google.android.play.core.appupdate.e) ((com.google.android.play.core.appupdate.internal.b) this.a_3)).a();
        Object result = ((com.google.android.play.core.appupdate.internal.b) this.b_2).zza_4();
        return new com.google.android.play.core.appupdate.j(context, (com.google.android.play.core.appupdate.k) result);
    }

    public e() {
        androidx.appcompat.view.menu.q menuQueue = new androidx.appcompat.view.menu.q();
        com.facebook.common.disk.a diskHelper = new com.facebook.common.disk.a();
        this.a_3 = menuQueue;
        this.b_2 = diskHelper;
    }

    public e(NotificationPreferencesService preferencesService, Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.a_3 = preferencesService;
        this.b_2 = context;
    }

    public e(final int i, final int i2, ColorSpace colorSpace) {
        Pair pair = null;
        // A -1 in either dimension leaves a_3 null, so (640, -1) gives null and (640, 480) gives
        // Pair(640, 480).
        if (i != -1 && i2 != -1) {
            pair = new Pair(Integer.valueOf(i), Integer.valueOf(i2));
        }
        this.a_3 = pair;
        this.b_2 = colorSpace;
    }

    public e(LandingAnimationHost animationHost) {
        // Holds the host weakly so this object does not keep it reachable. The host must be a
        // WebkitLandingActivity, and if it is already gone, a_3 stays null.
        WeakReference weakReference = new WeakReference(animationHost);
        this.b_2 = weakReference;
        if (weakReference.get() != null) {
            ((WebkitLandingActivity) ((WeakReference) this.b_2).get()).webViewComponent.setAlpha(0.0f);
            // The view is set fully transparent first, and a 500 ms fade from 0 to 1 is prepared
            // here but not started.
            ObjectAnimator objAnimator = ObjectAnimator.ofFloat(((WebkitLandingActivity) ((WeakReference) this.b_2).get()).webViewComponent, "alpha", 0.0f, 1.0f).setDuration(500L);
            this.a_3 = objAnimator;
            objAnimator.addListener(new androidx.appcompat.widget.d(this, 16));
        }
    }

    public e(RoomDatabase db, int i) {
        // Any mode other than 4 pairs the database with a new b built from this and db.
        if (i != 4) {
            this.a_3 = db;
            this.b_2 = new b(this, db, 1);
            return;
        }
        LandingUtils.checkParameterNotNull(db, "database");
        this.a_3 = db;
        // A set backed by IdentityHashMap compares members with ==, so two equal but distinct
        // objects are both kept.
        Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        LandingUtils.checkNotNullValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
        this.b_2 = newSetFromMap;
    }

    public e(Context context, String pvKey) {
        this.b_2 = pvKey;
        // Opens the app-private preferences file through the application context; f() reads the
        // key b_2 from it.
        this.a_3 = context.getApplicationContext().getSharedPreferences("ENCRYPTED_LOCAL_STORAGE_KVS", Context.MODE_PRIVATE);
    }

    public e(Supplier supplier) {
        // The flag in concurrent.a picks which implementation g() uses, and b_2 supplies the
        // Random for each draw.
        this.a_3 = io.opentelemetry.sdk.metrics.internal.concurrent.a.a ? new io.opentelemetry.sdk.metrics.internal.concurrent.f() : new io.opentelemetry.sdk.metrics.internal.concurrent.c();
        this.b_2 = supplier;
    }

    public e(List list, List list2) {
        // Copies parallel lists into primitive arrays at matching indexes; list2 must be at least
        // as long as list, and a null element throws on unboxing.
        int size = list.size();
        this.a_3 = new int[size];
        this.b_2 = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.a_3)[i] = ((Integer) list.get(i)).intValue();
            ((float[]) this.b_2)[i] = ((Float) list2.get(i)).floatValue();
        }
    }

    public e(int i, int i2) {
        this.a_3 = new int[]{i, i2};
        // Places two values at positions 0 and 1.
        this.b_2 = new float[]{0.0f, 1.0f};
    }

    public e(int i, int i2, int i3) {
        this.a_3 = new int[]{i, i2, i3};
        // Places three values at 0, 0.5 and 1, with the middle one halfway.
        this.b_2 = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Ignores the measured value; the choice depends only on g().
     */
    @Override // io.opentelemetry.sdk.metrics.internal.exemplar.i
    public final int e(io.opentelemetry.sdk.metrics.internal.exemplar.h[] cells, double value) {
        return g(cells);
    }

    /**
     * Ignores the pipeline and starts a fetch on the streamer in a_3 that reports through the
     * dispatcher in b_2.
     */
    @Override // com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction
    public final void apply(Pipeline pipeline) {
        ((ResourceStreamer) this.a_3).fetch((CallbackDispatcher) this.b_2);
    }

    /**
     * When the future fails, the object in a_3 is closed so it is not left open.
     */
    @Override // androidx.camera.core.impl.utils.futures.d
    public final void k(Throwable th) {
        ((l0) this.a_3).close();
    }

    /**
     * Like e(), this ignores the value, attributes and context.
     */
    @Override // io.opentelemetry.sdk.metrics.internal.exemplar.i
    public final int m(io.opentelemetry.sdk.metrics.internal.exemplar.h[] cells, long value, io.opentelemetry.api.common.f attributes, io.opentelemetry.context.b otelContext) {
        return g(cells);
    }

    @Override // androidx.camera.core.impl.utils.futures.d
    public final void onSuccess(Object result) {
        // Nothing to do on success.
    }
}
