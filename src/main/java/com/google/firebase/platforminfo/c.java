/*
 * Gathers many unrelated helpers into one class whose behaviour depends on the object held in
 * delegate. Each constructor records a kind number and a delegate, and each method casts delegate
 * to the type it needs, so a method only works on an instance built around the matching delegate.
 * The keyset methods share one builder under the instance lock: they draw random ids until no
 * existing entry uses them, append new entries, and later build a handle from whatever has been
 * added. Other methods turn a Trace tree into a proto, draw and reset coachmark highlights, run
 * Reed-Solomon error correction in place, advance spring animations once per frame, and look up
 * navigation targets with a default fallback. The interface methods forward either to delegate or,
 * for camera options, to one shared static config.
 */
package com.google.firebase.platforminfo;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.p0;
import androidx.camera.core.impl.Config$OptionPriority;
import androidx.camera.core.impl.l;
import androidx.camera.core.impl.s0;
import androidx.camera.core.impl.utils.executor.h;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.google.android.material.animation.g;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.f;
import com.google.android.material.snackbar.m;
import com.google.android.play.core.splitinstall.internal.u;
import com.google.android.play.core.splitinstall.internal.zzbx;
import com.google.android.play.core.splitinstall.testing.j;
import com.google.crypto.tink.o;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.m1;
import com.google.crypto.tink.proto.r1;
import com.google.crypto.tink.proto.v1;
import com.google.crypto.tink.proto.x1;
import com.google.crypto.tink.proto.y1;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.x;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.v1.d0;
import com.google.firebase.perf.v1.f0;
import com.google.firebase.perf.v1.i0;
import com.google.gson.internal.i;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.common.reedsolomon.a;
import com.google.zxing.common.reedsolomon.b;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.coachmark.model.AndesWalkthroughCoachmarkStep;
import com.quanerex.android.andesui.coachmark.model.AndesWalkthroughCoachmarkStyle;
import com.quanerex.android.andesui.coachmark.presenter.CoachmarkView;
import com.quanerex.android.andesui.coachmark.view.CoachmarkOverlay;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.CoachmarkScrollessContainerView;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.CoachmarkScrollessView;
import com.quanerex.android.authentication.logout.infrastructure.networking.FeatureFlagServiceProvider;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.flox.engine.performers.request.scope.RequestScopeRepository;
import com.quanerex.android.maps.filter.animatebar.adapter.AnimatebarItemAnimator;
import com.quanerex.android.mlwebkit.landing.ParameterChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class c implements android.support.v4.media.session.e, l, androidx.profileinstaller.c, g, f, com.google.android.play.core.appupdate.internal.b, j, u, i {
    public static volatile c instance;
    /**
     * Tag that the int constructor switches on to pick a delegate. The other constructors store it
     * as given or fix it, and zza_4 reads it to tell kind 14 from every other kind.
     */
    public int kind;
    /**
     * Untyped on purpose: each method casts it to its own expected type, so a method called on an
     * instance holding another type throws ClassCastException, and one holding null throws
     * NullPointerException.
     */
    public Object delegate;

    /**
     * Only kind is stored; client is not kept and delegate stays null.
     */
    public c(int kind, com.bugsnag.android.d client) {
        this.kind = kind;
    }

    /**
     * Builds an int from four random bytes with byte 0 as the high byte, masked with 127 so the
     * sign bit is clear; the result is therefore in 1..Integer.MAX_VALUE. The loop only repeats on
     * zero. Example: bytes {0x80, 0x01, 0x02, 0x03} give 0 << 24 | 1 << 16 | 2 << 8 | 3 = 66051.
     */
    public static int randomNonZeroInt() {
        int keyId = 0;
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[4];
        while (keyId == 0) {
            secureRandom.nextBytes(bytes);
            keyId = (bytes[3] & 0xff) | ((bytes[0] & 127) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8);
        }
        return keyId;
    }

    /**
     * Linear scan over the entries held by the builder in delegate, comparing each entry's w()
     * with keyId. It is synchronized so the scan cannot interleave with addKey appending on
     * another thread.
     */
    public final synchronized boolean containsKeyId(int keyId) {
        Iterator iterator;
        iterator = Collections.unmodifiableList(((y1) ((v1) this.delegate).b).v()).iterator();
        while (iterator.hasNext()) {
            if (((x1) iterator.next()).w() == keyId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Derives key data from the template first, so a GeneralSecurityException from o.d is thrown
     * before any id is drawn. It then picks an id unused by the entries already in the builder and
     * assembles a new entry. The entry is returned, not stored; addKey does the storing.
     */
    public final synchronized x1 newKey(r1 template) throws GeneralSecurityException {
        m1 keyData = o.d(template);
        int keyId;
        // Re-entering this object's own monitor is allowed in Java because the method already
        // holds it, so this block adds no extra waiting.
        synchronized (this) {
            // Retries until the id is absent from the current entries. Ids only need to differ
            // from entries already appended, not from other entries returned by newKey but never
            // added.
            do {
                keyId = randomNonZeroInt();
            } while (containsKeyId(keyId));
        }
        OutputPrefixType outputPrefixType;
        OutputPrefixType templatePrefixType = template.v();
        // A template with UNKNOWN_PREFIX becomes TINK; any other prefix type is copied unchanged.
        if (templatePrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            outputPrefixType = OutputPrefixType.TINK;
        } else {
            outputPrefixType = templatePrefixType;
        }
        // Every entry is created with status ENABLED. c() is called before each setter, as
        // everywhere this code writes into a builder's b.
        x builder = x1.A();
        builder.c();
        x1.r((x1) builder.b, keyData);
        builder.c();
        x1.u((x1) builder.b, keyId);
        builder.c();
        x1.t((x1) builder.b, KeyStatusType.ENABLED);
        builder.c();
        x1.s((x1) builder.b, outputPrefixType);
        return (x1) builder.a();
    }

    /**
     * Kinds 2, 3, 7, 10 and 27 get a specific delegate; every other kind falls to the default and
     * gets an empty HashSet. Example: new c(5) holds a HashSet.
     */
    public c(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.delegate = (androidx.camera.camera2.internal.compat.quirk.o) androidx.camera.camera2.internal.compat.quirk.k.a(androidx.camera.camera2.internal.compat.quirk.o.class);
                return;
            case 3:
                this.delegate = new androidx.camera.core.impl.d(new Object());
                return;
            case 7:
                this.delegate = h.i(Looper.getMainLooper());
                return;
            case 10:
                this.delegate = new Bundle();
                return;
            case 27:
                // The animator receives this before the assignment finishes, so while the
                // animator's constructor runs it sees this.delegate still null.
                this.delegate = new AnimatebarItemAnimator(this);
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    /**
     * Kind 4 wraps ClipData and flags. On API 31 (S) and above androidx.core.view.e is used, below
     * it androidx.core.view.g. buildBuilder later casts this delegate to androidx.core.view.f.
     */
    public c(ClipData clipData, int flags) {
        this.kind = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.delegate = new androidx.core.view.e(clipData, flags);
        } else {
            this.delegate = new androidx.core.view.g(clipData, flags);
        }
    }

    /**
     * Requires the handle's a_3 to be non-null: Objects.requireNonNull throws NullPointerException
     * otherwise. It then creates a fresh builder through NEW_BUILDER, merges the keyset into it
     * with d, and wraps it as kind 17, so addKey and getKeysetHandle work on that builder.
     */
    public static c fromKeysetHandle(com.google.crypto.tink.g keysetHandle) {
        y1 keyset = keysetHandle.a_3;
        x builder = (x) Objects.requireNonNull(keyset).f(GeneratedMessageLite$MethodToInvoke.NEW_BUILDER);
        builder.d(keyset);
        return new c((v1) builder, 17);
    }

    /**
     * newKey and the append run under one hold of the lock, so no other synchronized call on this
     * instance can add the same id between the uniqueness check and the append. Returns the new
     * entry's id.
     */
    public final synchronized int addKey(r1 template) throws GeneralSecurityException {
        x1 key;
        key = newKey(template);
        v1 keysetBuilder = (v1) this.delegate;
        keysetBuilder.c();
        y1.s((y1) keysetBuilder.b, key);
        return key.w();
    }

    /**
     * Only CIRCLE is drawn here. RECTANGLE, MENU_ITEM and any other style all go to
     * drawRectangleStep. The delegate must be a CoachmarkScrollessView or the cast throws.
     */
    public final void applyStep(AndesWalkthroughCoachmarkStep stepReferenced) {
        ParameterChecks.checkParameterNotNull(stepReferenced, "stepReferenced");
        AndesWalkthroughCoachmarkStyle style = stepReferenced.getStyle();
        switch (style) {
            case CIRCLE: {
                CoachmarkScrollessView coachmarkView = (CoachmarkScrollessView) ((CoachmarkView) this.delegate);
                Rect rect = new Rect();
                View view = stepReferenced.getView();
                // A step with no view leaves rect as 0,0,0,0. The centre is then (0, 0) and the
                // radius equals the padding alone.
                if (view != null) {
                    view.getGlobalVisibleRect(rect);
                }
                int centerX = rect.centerX();
                int centerY = rect.centerY();
                Float radiusValue = stepReferenced.getRadiusValue();
                // An explicit radius value on the step overrides the padding dimension resource.
                float padding = radiusValue != null ? radiusValue.floatValue()
                        : coachmarkView.context.getResources().getDimension(R.dimen.andes_coachmark_padding_internal_overlay);
                // Half of the longer side, truncated to an int, plus padding. Example: a 101x60
                // rect gives 50.5, truncated to 50; with padding 8 the radius is 58.0.
                float radius = (int) (Math.max(rect.width(), rect.height()) / 2.0F) + padding;
                int guidelineBegin;
                int overlayCenterY;
                int headerVisibility;
                // A step close to the toolbar places the guideline just under the status bar and
                // makes the header INVISIBLE. In every other case, the overlay centre is
                // shifted up by both the toolbar and the status bar, and the header is VISIBLE
                // (0).
                if (coachmarkView.hasToolbar && stepReferenced.isStepCloseToToolbar()) {
                    guidelineBegin = coachmarkView.statusBar.height;
                    overlayCenterY = centerY - guidelineBegin;
                    headerVisibility = View.INVISIBLE;
                } else {
                    // Example: centerY 500, toolbar 56 and status bar 24 give overlayCenterY 420
                    // and a guideline at 80.
                    overlayCenterY = centerY - coachmarkView.getToolbarHeight() - coachmarkView.statusBar.height;
                    guidelineBegin = coachmarkView.getToolbarHeight() + coachmarkView.statusBar.height;
                    headerVisibility = View.VISIBLE;
                }
                coachmarkView.guideline.setGuidelineBegin(guidelineBegin);
                // A hidden header hides the title and the close button with GONE. A
                // walkthrough with a single step drops only the title and keeps the close button.
                if (coachmarkView.container.getHideHeader$coachmark_release()) {
                    coachmarkView.container.setTitleVisibility(View.GONE);
                    coachmarkView.container.setCloseButtonVisibility$coachmark_release(View.GONE);
                } else if (coachmarkView.walkthrough.getSteps().size() == 1) {
                    coachmarkView.container.setTitleVisibility(View.GONE);
                    CoachmarkScrollessContainerView container = coachmarkView.container;
                    container.setCloseButtonVisibility$coachmark_release(headerVisibility);
                } else {
                    coachmarkView.container.setTitleVisibility(headerVisibility);
                    coachmarkView.container.setCloseButtonVisibility$coachmark_release(headerVisibility);
                }
                CoachmarkOverlay coachmarkOverlay = coachmarkView.overlay;
                boolean showPadding = stepReferenced.getShowPadding();
                stepReferenced.getPaddingValue();
                // Passes the overlay-relative y computed above, not the screen y from the rect,
                // together with the boxed radius and the step's showPadding flag.
                coachmarkOverlay.setHighlight(centerX, overlayCenterY, 0, 0, true, Float.valueOf(radius), showPadding);
                break;
            }
            case RECTANGLE:
                ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).drawRectangleStep(stepReferenced);
                break;
            case MENU_ITEM:
                ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).drawRectangleStep(stepReferenced);
                break;
            default:
                ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).drawRectangleStep(stepReferenced);
                break;
        }
    }

    /**
     * Builds one proto from the Trace in delegate: scalar fields, each counter as a name/value
     * pair, nested subtraces, attributes and session entries. The result comes from builder.g().
     */
    public final i0 toProto() {
        f0 builder = i0.L();
        builder.p(((Trace) this.delegate).d);
        builder.n(((Trace) this.delegate).k.a);
        Trace trace = (Trace) this.delegate;
        builder.o(trace.k.b(trace.l));
        // Each counter contributes its a field and the value returned by a().
        for (com.google.firebase.perf.metrics.a counter : (Collection<com.google.firebase.perf.metrics.a>) ((Trace) this.delegate).e_2.values()) {
            builder.m(counter.a, counter.a());
        }
        ArrayList subtraces = ((Trace) this.delegate).h;
        if (!subtraces.isEmpty()) {
            Iterator iterator = subtraces.iterator();
            while (iterator.hasNext()) {
                // Each subtrace is wrapped in a temporary kind-18 instance and converted
                // recursively, so nesting depth in the proto matches the depth of the subtrace
                // tree.
                i0 subtraceProto = new c((Trace) iterator.next(), 18).toProto();
                builder.j();
                i0.u((i0) builder.b, subtraceProto);
            }
        }
        Map<String, String> attributes = ((Trace) this.delegate).getAttributes();
        builder.j();
        // The attributes are merged into whatever map the proto already holds, through putAll.
        i0.w((i0) builder.b).putAll(attributes);
        Trace sessionTrace = (Trace) this.delegate;
        List sessions;
        // Locks on the session list itself while copying, so writers that also lock it cannot
        // change it mid-copy. Null entries are dropped, and conversion happens after the lock is
        // released.
        synchronized (sessionTrace.g_2) {
            ArrayList nonNullSessions = new ArrayList();
            for (com.google.firebase.perf.session.a session : (List<com.google.firebase.perf.session.a>) sessionTrace.g_2) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        d0[] sessionProtos = com.google.firebase.perf.session.a.b(sessions);
        // When a.b returns null, the session field is left unset instead of receiving an empty
        // list.
        if (sessionProtos != null) {
            List sessionList = Arrays.asList(sessionProtos);
            builder.j();
            i0.y((i0) builder.b, sessionList);
        }
        return (i0) builder.g();
    }

    /**
     * Closing is best effort. An IOException is only logged by class name, and the bitmap is
     * recycled afterwards either way. A null stream in delegate skips the close.
     */
    public final void closeAndRecycle(Bitmap bitmap) {
        try {
            FileOutputStream fileOutputStream = (FileOutputStream) this.delegate;
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            String name = c.class.getName();
            e.getMessage();
            Logger2.debug(name);
        }
        bitmap.recycle();
    }

    /**
     * Builds a folder named by a string resource inside the shared Pictures directory and creates
     * it if missing. If mkdirs fails, the failure is only logged and the File is still returned,
     * so callers may get a path that does not exist.
     */
    public final File getAlbumDirectory(Context context) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.webkit_component_image_gallery_pictures_album_name));
        if (!directory.exists() && !directory.mkdirs()) {
            Logger2.debug(c.class.getName());
        }
        return directory;
    }

    // Reed-Solomon decoding: corrects the received codewords in place.
    public final void correctErrors(int[] received, int twoS) throws ReedSolomonException {
        // receivedPoly is built from the field held in delegate and the received codewords.
        // received is modified in place only at the end, after every check has passed.
        b receivedPoly = new b((a) this.delegate, received);
        boolean noError = true;
        int[] syndromeCoefficients = new int[twoS];
        // Computes twoS syndromes, one per entry of field.a starting at offset g, and stores them
        // in reverse order: index 0 lands at position twoS - 1. If all of them are zero, the
        // method returns without touching received.
        for (int index = 0; index < twoS; index++) {
            a field = (a) this.delegate;
            int eval = receivedPoly.b(field.a[field.g + index]);
            syndromeCoefficients[(twoS - 1) - index] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        if (!noError) {
            b r = new b((a) this.delegate, syndromeCoefficients);
            // Starts the Euclidean algorithm from the monomial a(twoS, 1) and the syndrome
            // polynomial. The swap makes rLast the one with the higher degree (coefficient array
            // length minus one).
            b rLast = ((a) this.delegate).a(twoS, 1);
            if (rLast.b.length - 1 < r.b.length - 1) {
                b swap = rLast;
                rLast = r;
                r = swap;
            }
            a termField = (a) this.delegate;
            b tLast = termField.c;
            b t = termField.d;
            // Loops until the remainder's degree drops below twoS / 2. Example: with twoS = 4 it
            // runs while the degree is 2 or more and stops at degree 1 or less.
            while (r.b.length - 1 >= twoS / 2) {
                if (!r.d()) {
                    b quotient = ((a) this.delegate).c;
                    int leadingTerm = r.c(r.b.length - 1);
                    int leadingTermInverse = ((a) this.delegate).b(leadingTerm);
                    // Long division of rLast by r: each pass scales r by the ratio of leading
                    // coefficients, shifts it by the degree gap, folds it into rLast through a,
                    // and adds the same monomial to the quotient.
                    while (rLast.b.length - 1 >= r.b.length - 1 && !rLast.d()) {
                        int degreeDiff = (rLast.b.length - 1) - (r.b.length - 1);
                        int scale = ((a) this.delegate).c(rLast.c(rLast.b.length - 1), leadingTermInverse);
                        quotient = quotient.a(((a) this.delegate).a(degreeDiff, scale));
                        rLast = rLast.a(r.g(degreeDiff, scale));
                    }
                    // The next t is combined from quotient, t and tLast. After division the
                    // remainder must have a lower degree than r, otherwise IllegalStateException
                    // is thrown.
                    b nextT = quotient.f(t).a(tLast);
                    if (rLast.b.length - 1 < r.b.length - 1) {
                        b remainder = rLast;
                        rLast = r;
                        r = remainder;
                        tLast = t;
                        t = nextT;
                    } else {
                        throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
                    }
                } else {
                    throw new ReedSolomonException("r_{i-1} was zero");
                }
            }
            // t's constant term is inverted next to normalise both polynomials, so a zero value
            // cannot be inverted and is reported as a decoding failure.
            int sigmaTildeAtZero = t.c(0);
            if (sigmaTildeAtZero == 0) {
                throw new ReedSolomonException("sigmaTilde(0) was zero");
            }
            int inverse = ((a) this.delegate).b(sigmaTildeAtZero);
            b[] sigmaOmega = {t.e(inverse), r.e(inverse)};
            b sigma = sigmaOmega[0];
            b omega = sigmaOmega[1];
            // The degree of sigma is taken as the error count. With one error the location is read
            // directly from coefficient 1. Otherwise every candidate from 1 to e - 1 is tested,
            // stopping early once numErrors roots are found. Example: degree 2 with only one root
            // found throws the mismatch exception.
            int numErrors = sigma.b.length - 1;
            int[] errorLocations;
            if (numErrors == 1) {
                errorLocations = new int[]{sigma.c(1)};
            } else {
                errorLocations = new int[numErrors];
                int found = 0;
                for (int candidate = 1; candidate < ((a) this.delegate).e && found < numErrors; candidate++) {
                    if (sigma.b(candidate) == 0) {
                        errorLocations[found] = ((a) this.delegate).b(candidate);
                        found++;
                    }
                }
                if (found != numErrors) {
                    throw new ReedSolomonException("Error locator degree does not match number of roots");
                }
            }
            int locationCount = errorLocations.length;
            int[] errorMagnitudes = new int[locationCount];
            // For each location, the denominator multiplies the terms built from every other
            // location times this location's inverse, each term with its lowest bit flipped.
            for (int outer = 0; outer < locationCount; outer++) {
                int locationInverse = ((a) this.delegate).b(errorLocations[outer]);
                int denominator = 1;
                for (int inner = 0; inner < locationCount; inner++) {
                    if (outer != inner) {
                        int term = ((a) this.delegate).c(errorLocations[inner], locationInverse);
                        // Flipping bit 0 equals term ^ 1: 6 becomes 7 and 7 becomes 6.
                        if ((term & 1) == 0) {
                            term |= 1;
                        } else {
                            term &= -2;
                        }
                        denominator = ((a) this.delegate).c(denominator, term);
                    }
                }
                errorMagnitudes[outer] = ((a) this.delegate).c(omega.b(locationInverse), ((a) this.delegate).b(denominator));
                a magnitudeField = (a) this.delegate;
                // When g is nonzero, each magnitude is multiplied once more by the location's
                // inverse.
                if (magnitudeField.g != 0) {
                    errorMagnitudes[outer] = magnitudeField.c(errorMagnitudes[outer], locationInverse);
                }
            }
            // Maps each location to an index counted from the end of received through the table b.
            // Example: length 10 with a table entry of 3 gives position 6. A zero location throws
            // IllegalArgumentException, a negative position throws ReedSolomonException, and the
            // fix is an XOR with the magnitude.
            for (int index = 0; index < errorLocations.length; index++) {
                int lastIndex = received.length - 1;
                a logField = (a) this.delegate;
                int location = errorLocations[index];
                if (location == 0) {
                    throw new IllegalArgumentException();
                }
                int position = lastIndex - logField.b[location];
                if (position >= 0) {
                    received[position] = received[position] ^ errorMagnitudes[index];
                } else {
                    throw new ReedSolomonException("Bad error location");
                }
            }
        }
    }

    /**
     * Runs one animation frame for the handler in delegate. It stamps the frame time, steps every
     * callback whose start delay has passed, compacts the list if entries finished, and asks for
     * another frame while any callbacks remain.
     */
    public final void doFrame() {
        ((androidx.dynamicanimation.animation.d) this.delegate).e = SystemClock.uptimeMillis();
        androidx.dynamicanimation.animation.d handler = (androidx.dynamicanimation.animation.d) this.delegate;
        long frameTime = handler.e;
        long uptimeMillis = SystemClock.uptimeMillis();
        for (int index = 0; index < handler.b.size(); index++) {
            androidx.dynamicanimation.animation.a callback = (androidx.dynamicanimation.animation.a) handler.b.get(index);
            if (callback != null) {
                Long startTime = (Long) handler.a.getOrDefault(callback, null);
                boolean ready = true;
                if (startTime != null) {
                    // A delay that has passed is removed and the callback runs now. One equal to
                    // or later than the current time skips this frame.
                    if (startTime.longValue() < uptimeMillis) {
                        handler.a.remove(callback);
                    } else {
                        ready = false;
                    }
                }
                if (ready) {
                    androidx.dynamicanimation.animation.k animation = (androidx.dynamicanimation.animation.k) callback;
                    long lastFrameTime = animation.g;
                    // On a callback's first frame, lastFrameTime is 0: the time is recorded and
                    // the current value reported without moving, so the first real step has a
                    // valid delta.
                    if (lastFrameTime == 0) {
                        animation.g = frameTime;
                        animation.b(animation.b);
                    } else {
                        long deltaTime = frameTime - lastFrameTime;
                        animation.g = frameTime;
                        boolean finished = true;
                        // Skip-to-end path: applies any pending target, jumps straight to it with
                        // zero velocity and clears the flag. finished stays true, so the animation
                        // ends on this frame.
                        if (animation.m) {
                            float pendingPosition = animation.l;
                            if (pendingPosition != Float.MAX_VALUE) {
                                animation.k.i = pendingPosition;
                                animation.l = Float.MAX_VALUE;
                            }
                            animation.b = (float) animation.k.i;
                            animation.a = 0.0f;
                            animation.m = false;
                        } else {
                            // Float.MAX_VALUE in l marks "no pending target". With a pending one,
                            // the frame is split into two halves, the second after switching to
                            // the new target. Example: delta 17 gives two steps of 8 ms, because
                            // integer division drops 1 ms.
                            if (animation.l != Float.MAX_VALUE) {
                                androidx.dynamicanimation.animation.l spring = animation.k;
                                double finalPosition = spring.i;
                                double value = animation.b;
                                long halfDelta = deltaTime / 2;
                                androidx.dynamicanimation.animation.f firstState = spring.b(value, animation.a, halfDelta);
                                androidx.dynamicanimation.animation.l pendingSpring = animation.k;
                                pendingSpring.i = animation.l;
                                animation.l = Float.MAX_VALUE;
                                androidx.dynamicanimation.animation.f secondState = pendingSpring.b(firstState.a_3, firstState.b, halfDelta);
                                animation.b = secondState.a_3;
                                animation.a = secondState.b;
                            } else {
                                androidx.dynamicanimation.animation.f state = animation.k.b(animation.b, animation.a, deltaTime);
                                animation.b = state.a_3;
                                animation.a = state.b;
                            }
                            animation.b = Math.min(animation.b, Float.MAX_VALUE);
                            // Clamps the value to plus or minus Float.MAX_VALUE, since the second
                            // literal equals -Float.MAX_VALUE.
                            animation.b = Math.max(animation.b, -3.4028235E38f);
                            float velocity = Math.abs(animation.a);
                            androidx.dynamicanimation.animation.l equilibriumSpring = animation.k;
                            // Not finished while the speed reaches threshold e or the distance to
                            // the target reaches threshold d. Once both drop below, the value is
                            // snapped exactly onto the target.
                            if (velocity >= equilibriumSpring.e || Math.abs(((float) equilibriumSpring.i) - animation.b) >= equilibriumSpring.d) {
                                finished = false;
                            }
                            if (finished) {
                                animation.b = (float) animation.k.i;
                                animation.a = 0.0f;
                            }
                        }
                        animation.b = Math.min(animation.b, Float.MAX_VALUE);
                        animation.b = Math.max(animation.b, -3.4028235E38f);
                        animation.b(animation.b);
                        if (finished) {
                            animation.f = false;
                            androidx.dynamicanimation.animation.d sharedHandler = androidx.dynamicanimation.animation.d.a();
                            sharedHandler.a.remove(animation);
                            int indexOf = sharedHandler.b.indexOf(animation);
                            if (indexOf >= 0) {
                                // The slot is set to null instead of removed, so list indexes stay
                                // stable while a loop like the one above walks it. Flag f asks for
                                // the nulls to be compacted later.
                                sharedHandler.b.set(indexOf, null);
                                sharedHandler.f = true;
                            }
                            animation.g = 0;
                            animation.c = false;
                            // Listeners are notified after the animation is unregistered and its
                            // running state cleared; null listener entries are skipped.
                            for (int listenerIndex = 0; listenerIndex < animation.i.size(); listenerIndex++) {
                                if (animation.i.get(listenerIndex) != null) {
                                    ((androidx.dynamicanimation.animation.g) animation.i.get(listenerIndex)).a();
                                }
                            }
                            androidx.dynamicanimation.animation.k.a(animation.i);
                        }
                    }
                }
            }
        }
        if (handler.f) {
            // Walks backwards so each removal does not shift the indexes still to be visited.
            for (int size = handler.b.size() - 1; size >= 0; size--) {
                if (handler.b.get(size) == null) {
                    handler.b.remove(size);
                }
            }
            handler.f = false;
        }
        // Creates the frame provider lazily on first need and posts its callback only while the
        // list is non-empty; an empty list lets frames stop.
        if (((androidx.dynamicanimation.animation.d) this.delegate).b.size() > 0) {
            androidx.dynamicanimation.animation.d currentHandler = (androidx.dynamicanimation.animation.d) this.delegate;
            if (currentHandler.d == null) {
                currentHandler.d = new androidx.dynamicanimation.animation.c(currentHandler.c);
            }
            androidx.dynamicanimation.animation.c provider = currentHandler.d;
            provider.b.postFrameCallback(provider.c);
        }
    }

    /**
     * Returns null when the configuration is not an activity configuration. Otherwise the uiType
     * entry is returned, or defaultNavigation on a miss; that default may itself be null.
     */
    public final Class getConfiguredClass(String uiType) {
        ParameterChecks.checkParameterNotNull(uiType, "uiType");
        if (!((com.tortadex.android.fluxclient.configuration.FluxClientConfiguration) this.delegate instanceof com.tortadex.android.fluxclient.configuration.FluxClientActivityConfiguration)) {
            return null;
        }
        Class cls = (Class) ((com.tortadex.android.fluxclient.configuration.FluxClientActivityConfiguration) ((com.tortadex.android.fluxclient.configuration.FluxClientConfiguration) this.delegate)).activityNavigation.get(uiType);
        if (cls == null) {
            cls = ((com.tortadex.android.fluxclient.configuration.FluxClientActivityConfiguration) ((com.tortadex.android.fluxclient.configuration.FluxClientConfiguration) this.delegate)).defaultNavigation;
        }
        return cls;
    }

    /**
     * Same lookup as getConfiguredClass, but against the fragment configuration and its
     * fragmentNavigation map.
     */
    public final com.tortadex.android.fluxclient.configuration.FragmentNavOption getConfiguredEntry(String uiType) {
        ParameterChecks.checkParameterNotNull(uiType, "uiType");
        if (!((com.tortadex.android.fluxclient.configuration.FluxClientConfiguration) this.delegate instanceof com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration)) {
            return null;
        }
        com.tortadex.android.fluxclient.configuration.FragmentNavOption fragmentNavOption = (com.tortadex.android.fluxclient.configuration.FragmentNavOption) ((com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration) ((com.tortadex.android.fluxclient.configuration.FluxClientConfiguration) this.delegate)).fragmentNavigation.get(uiType);
        if (fragmentNavOption == null) {
            fragmentNavOption = ((com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration) ((com.tortadex.android.fluxclient.configuration.FluxClientConfiguration) this.delegate)).defaultNavigation;
        }
        return fragmentNavOption;
    }

    /**
     * Only valid for the kind-4 ClipData constructor, whose delegate is passed to
     * androidx.core.view.f.build().
     */
    public final androidx.core.view.k buildBuilder() {
        return ((androidx.core.view.f) this.delegate).build();
    }

    /**
     * Builds a handle from the builder's current contents. It is synchronized so the build cannot
     * run while addKey is appending.
     */
    public final synchronized com.google.crypto.tink.g getKeysetHandle() {
        return com.google.crypto.tink.g.a((y1) ((v1) this.delegate).a());
    }

    @Override
    public final boolean a(androidx.camera.core.impl.c option) {
        // This method and the other camera option methods ignore delegate and answer from the
        // single static config returned by b().
        return ((s0) b()).a(option);
    }

    @Override
    public final androidx.camera.core.impl.x b() {
        return s0.c;
    }

    @Override
    public final Object c(androidx.camera.core.impl.c option) {
        return ((s0) b()).c(option);
    }

    @Override
    public final Set d() {
        return ((s0) b()).d();
    }

    @Override
    public final Config$OptionPriority e(androidx.camera.core.impl.c option) {
        return ((s0) b()).e(option);
    }

    @Override
    public final Object f(androidx.camera.core.impl.c option, Object defaultValue) {
        return ((s0) b()).f(option, defaultValue);
    }

    @Override
    public final com.google.android.play.core.splitinstall.c z(com.google.android.play.core.splitinstall.c request) {
        com.google.android.play.core.splitinstall.b splitInstall = (com.google.android.play.core.splitinstall.b) this.delegate;
        // Pairs the incoming request with the split install object in delegate and passes the pair
        // to zzbx.zzc.
        return (com.google.android.play.core.splitinstall.c) zzbx.zzc(new com.google.android.play.core.splitinstall.testing.h(request, splitInstall));
    }

    @Override
    public final boolean g(KeyEvent keyEvent) {
        try {
            ((android.support.v4.media.session.a) ((android.support.v4.media.session.c) this.delegate)).i(keyEvent);
        } catch (RemoteException e) {
            // ignored; the event is reported as not handled
        }
        // Returns false in every case, including when the event was dispatched without error.
        return false;
    }

    /**
     * The view is only set to GONE while it is attached to a parent. a(0) on the delegate runs
     * whether or not the view was attached.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((m) this.delegate).a(0);
    }

    /**
     * Returns the coachmark to its empty state: clears the header and overlay, resets the content,
     * makes it transparent, sets the container height to -2 (WRAP_CONTENT in
     * ViewGroup.LayoutParams), zeroes the margins and marks no step as shown. postInvalidate lets
     * the overlay redraw be requested from any thread.
     */
    public final void resetOverlay() {
        CoachmarkScrollessView coachmarkView = (CoachmarkScrollessView) ((CoachmarkView) this.delegate);
        coachmarkView.container.getHeaderView$coachmark_release().reset();
        coachmarkView.container.getHeaderView$coachmark_release().invalidate();
        coachmarkView.overlay.clear();
        coachmarkView.overlay.postInvalidate();
        ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).contentView.reset();
        ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).setContentAlpha(0.0f);
        ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).setContainerHeight(-2);
        ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).setContainerMargins(0, 0);
        ((CoachmarkScrollessView) ((CoachmarkView) this.delegate)).isStepShown = false;
    }

    @Override
    public final void r(int code, Object data) {
        // Reports to ProfileInstaller.b first, then sets the receiver's result code to the same
        // code.
        ProfileInstaller.b.r(code, data);
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    @Override
    public final ViewGroup.LayoutParams v() {
        // A square layout whose width and height are both the button's collapsed size.
        return new ViewGroup.LayoutParams(((ExtendedFloatingActionButton) this.delegate).getCollapsedSize(), ((ExtendedFloatingActionButton) this.delegate).getCollapsedSize());
    }

    @Override
    public final void h() {
    }

    /**
     * C and k both return the collapsed padding, just as getHeight and getWidth both return the
     * collapsed size.
     */
    @Override
    public final int C() {
        return ((ExtendedFloatingActionButton) this.delegate).getCollapsedPadding();
    }

    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) this.delegate).getCollapsedSize();
    }

    @Override
    public final int k() {
        return ((ExtendedFloatingActionButton) this.delegate).getCollapsedPadding();
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) this.delegate).getCollapsedSize();
    }

    @Override
    public final Object zza_4() {
        // Kind 14 builds the app update object from its module's context. Every other kind treats
        // delegate as the split install module and also passes the context's package name.
        if (this.kind != 14) {
            com.google.android.play.core.splitinstall.f splitInstallModule = (com.google.android.play.core.splitinstall.f) ((u) this.delegate);
            Context context = splitInstallModule.a();
            return new com.google.android.play.core.splitinstall.l(context, context.getPackageName());
        }
        Context context = ((com.google.android.play.core.appupdate.e) ((com.google.android.play.core.appupdate.internal.b) this.delegate)).a();
        return new com.google.android.play.core.appupdate.k(context);
    }

    @Override
    public final Object G() {
        // Returns a new, empty deque on every call.
        return new ArrayDeque();
    }

    @Override
    public final Object j(androidx.camera.core.impl.c option, Config$OptionPriority priority) {
        return ((s0) b()).j(option, priority);
    }

    @Override
    public final Set s(androidx.camera.core.impl.c option) {
        return ((s0) b()).s(option);
    }

    @Override
    public final void x(p0 options) {
        unnamed.a.b(this, options);
    }

    /**
     * Generic constructor used internally with kinds 17 and 18. It stores delegate without
     * checking it against the kind.
     */
    public c(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public c(com.quanerex.android.mobile_cryptography.core.infrastructure.service.CryptographyService cryptographyService) {
        this.kind = 29;
        this.delegate = cryptographyService;
    }

    public c(RequestScopeRepository requestScopeRepository) {
        this.kind = 26;
        this.delegate = requestScopeRepository;
    }

    public c(com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository callAdapter) {
        this.kind = 24;
        this.delegate = callAdapter;
    }

    /**
     * Kind 23. The adapter goes through ParameterChecks before it is stored.
     */
    public c(FeatureFlagServiceProvider adapter) {
        this.kind = 23;
        ParameterChecks.checkParameterNotNull(adapter, "adapter");
        this.delegate = adapter;
    }

    /**
     * Kind 21. The configuration is later used by getConfiguredClass and getConfiguredEntry.
     */
    public c(com.tortadex.android.fluxclient.configuration.FluxClientConfiguration dataSource) {
        this.kind = 21;
        ParameterChecks.checkParameterNotNull(dataSource, "dataSource");
        this.delegate = dataSource;
    }

    /**
     * Kind 22. The view is later used by applyStep and resetOverlay.
     */
    public c(CoachmarkView view) {
        this.kind = 22;
        ParameterChecks.checkParameterNotNull(view, "view");
        this.delegate = view;
    }

    /**
     * Creates its own FeatureFlagServiceProvider, so the instance has kind 23.
     */
    public c() {
        this(new FeatureFlagServiceProvider());
    }
}
