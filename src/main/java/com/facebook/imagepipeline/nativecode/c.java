/*
 * Static helpers for several separate jobs: Flox address-screen setup and request-parameter
 * assembly, cache-key naming, byte-array matching and hex or ASCII conversion, camera rotation and
 * error-code mapping, precondition checks, crash-to-feature tagging, call tracking, list and
 * dialog layout values, and color math (YUV to ARGB, lightness to color, sRGB linearization). Most
 * methods are independent pure functions. v builds on D, and N and y apply the same lightness
 * cube. Shared mutable state is limited to the flags a_3 (guards m) and f_2 (gates n), and the
 * prefix map in y that n fills on first use under the lock y.b_2.
 */
package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.view.View;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.utils.r;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.j;
import androidx.core.graphics.drawable.k;
import androidx.core.view.j1;
import androidx.work.impl.model.f;

import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.l;
import com.facebook.appevents.ml.h;
import com.facebook.internal.FeatureManager$Feature;
import com.facebook.internal.Validate;
import com.facebook.internal.x0;
import com.facebook.internal.y;
import com.facebook.q0;
import com.google.android.material.internal.ThemeEnforcement;
import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.AddressSelectorMapBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.AddressesScrollableContainerBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.AndesDropdownViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.BodyBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ButtonBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.CheckBoxBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ContainerBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.DividerBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.EventBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.FormBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.HiddenBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.IconBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.InputAutocompleteBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.InputBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.InputTextAreaBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MessageBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.NoneBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.OverlayBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.RadioGroupBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.RowBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.TextBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.events.performer.CustomUpdateBricksEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.DeepLinkForResultEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FadeInEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FadeOutEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FinishAddressesFormFlowEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FinishAddressesListFlowEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.GoBackEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.IfEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.OnSelectedAddressesEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.PerformBrickEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.ProgrammaticEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RegisterAndRenderContentEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RegisterAndRenderListEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RemoveTooltipEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RenderContentEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RequestFocusEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RequestLocationEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RequestWithArgumentsEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.ShowTooltipEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.StartFormFlowEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.SubmitFormEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.TrackEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.UpdateSuggestHoursDropdownEventPerformer;
import com.quanerex.android.andesui.list.factory.AndesListViewItemConfig;
import com.quanerex.android.andesui.list.size.AndesListViewItemSize;
import com.quanerex.android.andesui.list.size.AndesListViewItemSizeInterface;
import com.quanerex.android.andesui.thumbnail.size.AndesThumbnailSize;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models.MelidataTrack;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models.TrackData;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.model.MeliphoneTracker;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxBuilder;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;
import kotlinx.coroutines.internal.q;

import org.json.JSONArray;

import unnamed.CameraOptionsHelper;

public abstract class c {
    /**
     * Set by m once the native load call returns, so later calls skip it; only read and written
     * inside the synchronized m.
     */
    public static boolean a_3;
    /**
     * Gate for n: while false, n returns without inspecting the throwable, so it must be set true
     * elsewhere before any crash tagging happens.
     */
    public static boolean f_2;
    public static final float[][] b_2 = {new float[]{0.401288F, 0.650173F, -0.051461F}, new float[]{-0.250268F, 1.204414F, 0.045854F}, new float[]{-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] c_2 = {new float[]{1.8620678F, -1.0112547F, 0.14918678F}, new float[]{0.38752654F, 0.62144744F, -0.00897398F}, new float[]{-0.01584150F, -0.03412294F, 1.0499644F}};
    // D65 white point
    public static final float[] d_2 = {95.047F, 100.0F, 108.883F};
    public static final float[][] e = {new float[]{0.41233894F, 0.35762063F, 0.18051042F}, new float[]{0.2126F, 0.7152F, 0.0722F}, new float[]{0.01932141F, 0.11916382F, 0.9503448F}};
    public static final String[] g_2 = {"facetec", "FaceTecSessionActivity", "An error occurred while executing doInBackground()"};
    /**
     * Marker objects wrapping fixed labels; k wraps the LOCKED marker i and l_2 wraps the UNLOCKED
     * marker j.
     */
    public static final q h_2 = new q("UNLOCK_FAIL");
    public static final q i = new q("LOCKED");
    public static final q j = new q("UNLOCKED");
    public static final kotlinx.coroutines.sync.a k = new kotlinx.coroutines.sync.a(c.i);
    public static final kotlinx.coroutines.sync.a l_2 = new kotlinx.coroutines.sync.a(c.j);

    /**
     * Builds a request map from parameters and storage. With includeStored, every stored entry is
     * copied first, so an explicit parameter value with the same key overrides it. A null
     * collection yields just that base map, or an empty map when includeStored is false.
     */
    public static Map A(Collection collection, FloxStorage floxStorage, boolean includeStored) {
        HashMap hashMap = new HashMap();
        if (includeStored) {
            hashMap.putAll(floxStorage.readAll());
        }
        if (collection == null) {
            return hashMap;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            FloxRequestParameter floxRequestParameter = (FloxRequestParameter) it.next();
            Object value = floxRequestParameter.getValue();
            String storageKey = floxRequestParameter.getStorageKey();
            // A parameter with no value of its own falls back to its storage key. The read is
            // skipped when includeStored already copied that exact key, e.g. key "zip" with
            // storageKey "zip" is already present from readAll. A parameter whose value stays null
            // is never put, so any stored entry for that key survives unchanged.
            if (value == null && storageKey != null && (!includeStored || !floxRequestParameter.getKey().equals(storageKey))) {
                value = floxStorage.read(storageKey);
            }
            if (value != null) {
                hashMap.put(floxRequestParameter.getKey(), value);
            }
        }
        return hashMap;
    }

    /**
     * Turns the key's string into a fixed-length, file-name-friendly name; a UTF-8 failure
     * propagates as the declared checked exception, while a missing digest algorithm is rethrown
     * unchecked.
     */
    public static String D(com.facebook.cache.common.c cacheKey) throws UnsupportedEncodingException {
        byte[] bytes = cacheKey.c().getBytes("UTF-8");
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(bytes, 0, bytes.length);
            // The 20-byte SHA-1 digest becomes 27
            // characters with no '+', '/', '=' or line break.
            return Base64.encodeToString(instance.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    // Registers the address bricks and event performers on the given builder.
    public static final FloxBuilder F(FloxBuilder floxBuilder) {
        // Each brick builder class is registered once for every key yielded by h.j(cls).keys(),
        // all with the same data type. One class can therefore answer to several brick keys, and a
        // class yielding no keys is skipped silently.
        Iterator it = ((List) com.facebook.appevents.integrity.a.v(new Class[]{AddressesScrollableContainerBrickViewBuilder.class, AddressSelectorMapBrickViewBuilder.class, BodyBrickViewBuilder.class, ButtonBrickViewBuilder.class, CheckBoxBrickViewBuilder.class, ContainerBrickViewBuilder.class, DividerBrickViewBuilder.class, EventBrickViewBuilder.class, FormBrickViewBuilder.class, HiddenBrickViewBuilder.class, IconBrickViewBuilder.class, InputAutocompleteBrickViewBuilder.class, InputBrickViewBuilder.class, InputTextAreaBrickViewBuilder.class, MessageBrickViewBuilder.class, NoneBrickViewBuilder.class, OverlayBrickViewBuilder.class, RadioGroupBrickViewBuilder.class, RowBrickViewBuilder.class, TextBrickViewBuilder.class, AndesDropdownViewBuilder.class})).iterator();
        while (it.hasNext()) {
            Class cls = (Class) it.next();
            Iterator keys = r.x(h.j(cls).keys());
            while (true) {
                j1 keyIterator = (j1) keys;
                if (!keyIterator.hasNext()) {
                    break;
                }
                // h.j(cls) is evaluated again per key rather than cached; the key iterator is cast
                // to j1, so r.x must return that type or the cast fails at runtime.
                floxBuilder.registerBrick((String) keyIterator.next(), cls, h.j(cls).dataType());
            }
        }
        Iterator it2 = ((List) com.facebook.appevents.integrity.a.v(new Class[]{CustomUpdateBricksEventPerformer.class, DeepLinkForResultEventPerformer.class, PerformBrickEventPerformer.class, FadeInEventPerformer.class, FadeOutEventPerformer.class, FinishAddressesFormFlowEventPerformer.class, FinishAddressesListFlowEventPerformer.class, GoBackEventPerformer.class, IfEventPerformer.class, OnSelectedAddressesEventPerformer.class, ProgrammaticEventPerformer.class, RegisterAndRenderContentEventPerformer.class, RegisterAndRenderListEventPerformer.class, RemoveTooltipEventPerformer.class, RenderContentEventPerformer.class, RequestFocusEventPerformer.class, RequestLocationEventPerformer.class, RequestWithArgumentsEventPerformer.class, ShowTooltipEventPerformer.class, StartFormFlowEventPerformer.class, SubmitFormEventPerformer.class, TrackEventPerformer.class, UpdateSuggestHoursDropdownEventPerformer.class})).iterator();
        while (it2.hasNext()) {
            Class cls2 = (Class) it2.next();
            // Event performers, unlike bricks, get exactly one registration each, under the single
            // key from l.s(cls2). The same builder is returned so the call can be chained.
            floxBuilder.registerEvent(l.s(cls2).key(), cls2, l.s(cls2).dataType());
        }
        return floxBuilder;
    }

    /**
     * Sends a view track for a VoIP event: the name is lowercased into a path under
     * "/meliphone/voip/" and handed to the tracker's dispatcher. Passing anything other than a
     * VoipTracker fails the cast, and a null tracker or dispatcher throws NullPointerException.
     */
    public static void G(MeliphoneTracker meliphoneTracker, String str, Map map, int mask, Object marker) {
        VoipTracker voipTracker = (VoipTracker) meliphoneTracker;
        Objects.requireNonNull(voipTracker);
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("/meliphone/voip/");
        // Locale.ROOT keeps the path independent of the device language, e.g. "CALL_STARTED"
        // always becomes "/meliphone/voip/call_started".
        String lowerCase = str.toLowerCase(Locale.ROOT);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String voipPath = builder.append(lowerCase).toString();
        MelidataTrack melidataTrack = new MelidataTrack(voipPath, null, null, null, 6, null);
        TrackData trackData = new TrackData(melidataTrack);
        TrackSender trackSender = voipTracker.dispatcher;
        Objects.requireNonNull(trackSender);
        MelidataTrack melidata = trackData.getMelidata();
        if (melidata != null) {
            x0 eventLogger = trackSender.eventLogger;
            String path = melidata.getPath();
            String referral = melidata.getReferral();
            Map addContextId = trackSender.addContextId(melidata.getParams());
            Objects.requireNonNull(eventLogger);
            LandingUtils.checkNotNullParameter(path, "path");
            TrackBuilder trackView = Melidata2.trackView(path);
            // Referral and context-enriched params are attached only when non-null; the
            // application context is always "meliphone_voip" and the track is sent immediately.
            if (referral != null) {
                trackView.withFragmentData(referral);
            }
            if (addContextId != null) {
                trackView.withData(addContextId);
            }
            trackView.withApplicationContext("meliphone_voip");
            trackView.send();
        }
    }

    /**
     * True when bArr starts with all of bArr2. A null bArr2 gives false, an empty bArr2 gives
     * true, and a null bArr throws. Example: {1,2,3} with {1,2} is true; {1} with {1,2} is false
     * because of the length check.
     */
    public static boolean H(byte[] bArr, byte[] bArr2) {
        if (bArr2 == null) {
            return false;
        }
        if (bArr.length < bArr2.length) {
            return false;
        }
        for (int i = 0; i < bArr2.length; i++) {
            if (bArr[i] != bArr2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a surface rotation constant (0 to 3, as in Android's Surface.ROTATION_*) to clockwise
     * degrees, e.g. 3 gives 270. Any other value throws IllegalArgumentException naming the value.
     */
    public static int I(int i) {
        int i2;
        if (i == 0) {
            i2 = 0;
        } else if (i == 1) {
            i2 = 90;
        } else if (i == 2) {
            i2 = 180;
        } else if (i == 3) {
            i2 = 270;
        } else {
            throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("Unsupported surface rotation: ", i));
        }
        return i2;
    }

    /**
     * Reports the message to the crash tracker as a new TrackableException, so the recorded stack
     * trace is the caller's, not an original error's.
     */
    public static final void J(String str) {
        LandingUtils.checkNotNullParameter(str, "<this>");
        CrashTracker.trackException(new TrackableException(str));
    }

    /**
     * Encodes with the ASCII charset, one byte per char; characters outside ASCII are replaced by
     * the charset's replacement byte rather than throwing.
     */
    public static byte[] b(String str) {
        try {
            return str.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * Lower-case hex, two characters per byte, so the output is exactly twice the array length.
     */
    public static String c(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            // Formatter treats a negative Byte as unsigned for %x, so -1 yields "ff" rather than a
            // sign, and 10 yields "0a" thanks to the zero padding.
            sb.append(String.format("%02x", Byte.valueOf(bArr[i])));
        }
        return sb.toString();
    }

    /**
     * Returns a long[] view of an int or long array: an int[] is widened element by element into a
     * new array, a long[] is returned as the same instance, and anything else, including null,
     * yields null.
     */
    public static long[] i(Object obj) {
        if (obj instanceof int[]) {
            int[] iArr = (int[]) obj;
            long[] jArr = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                jArr[i] = (long) iArr[i];
            }
            return jArr;
        } else if (obj instanceof long[]) {
            return (long[]) obj;
        } else {
            return null;
        }
    }

    /**
     * Resolves every size-dependent metric from the chosen item size against the context's
     * resources, then adds fixed styling: both title and subtitle use the regular Andes font, the
     * title the primary text color and the subtitle the secondary one.
     */
    public static final AndesListViewItemConfig k(Context context, AndesListViewItemSize andesListViewItemSize) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(andesListViewItemSize, "andesListViewItemSize");
        AndesListViewItemSizeInterface size$components_release = andesListViewItemSize.getSize$components_release();
        int paddingLeft = size$components_release.paddingLeft(context);
        int paddingRight = size$components_release.paddingRight(context);
        int paddingTop = size$components_release.paddingTop(context);
        int paddingBottom = size$components_release.paddingBottom(context);
        float subTitleFontSize = size$components_release.subTitleFontSize(context);
        float titleFontSize = size$components_release.titleFontSize(context);
        float height = size$components_release.height(context);
        Typeface titleTypeface = f.r(context, R.font.andes_font_regular);
        int color = ContextCompat.getColor(context, R.color.andes_text_color_primary);
        int color2 = ContextCompat.getColor(context, R.color.andes_text_color_secondary);
        Typeface subtitleTypeface = f.r(context, R.font.andes_font_regular);
        int titleMaxLines = size$components_release.titleMaxLines(context);
        int spaceBetweenTitleAndSubtitle = size$components_release.spaceBetweenTitleAndSubtitle(context);
        int separatorThumbnailWidth = size$components_release.separatorThumbnailWidth(context);
        AndesThumbnailSize avatarSize = size$components_release.avatarSize(context);
        int iconSize = size$components_release.iconSize(context);
        int chevronSize = size$components_release.chevronSize(context);
        boolean showSubtitle = size$components_release.showSubtitle(context);
        return new AndesListViewItemConfig(paddingLeft, paddingRight, paddingTop, paddingBottom, titleFontSize, subTitleFontSize, titleTypeface, subtitleTypeface, color, color2, height, titleMaxLines, spaceBetweenTitleAndSubtitle, separatorThumbnailWidth, avatarSize, iconSize, chevronSize, showSubtitle);
    }

    /**
     * Translates the camera access reason into the exception's own code: 1 through 5 keep their
     * value, 10001 becomes 6, and any other reason becomes 0. The original exception is kept as
     * the cause.
     */
    public static CameraUnavailableException l(CameraAccessExceptionCompat cameraAccessExceptionCompat) {
        int i;
        int reason = cameraAccessExceptionCompat.getReason();
        if (reason != 1) {
            if (reason != 2) {
                if (reason != 3) {
                    if (reason != 4) {
                        i = 5;
                        if (reason != 5) {
                            if (reason != 10001) {
                                i = 0;
                            } else {
                                i = 6;
                            }
                        }
                    } else {
                        i = 4;
                    }
                } else {
                    i = 3;
                }
            } else {
                i = 2;
            }
        } else {
            i = 1;
        }
        return new CameraUnavailableException(i, cameraAccessExceptionCompat);
    }

    /**
     * Class-level synchronization makes concurrent first calls run the load only once. a_3 is set
     * only after the call returns, so if it throws, the flag stays false and the next call
     * retries.
     */
    public static synchronized void m() {
        if (!a_3) {
            com.facebook.soloader.nativeloader.a.u("static-webp");
            a_3 = true;
        }
    }

    // Marks every SDK feature whose classes appear in the crash stack trace.
    public static final void n(Throwable th) {
        // Nothing happens for a null throwable or while f_2 is false. Each matched feature name is
        // collected in a HashSet, so a feature seen in many frames is reported once.
        if (f_2 && th != null) {
            HashSet hashSet = new HashSet();
            StackTraceElement[] stackTrace = th.getStackTrace();
            LandingUtils.checkNotNullValue(stackTrace, "e.stackTrace");
            for (StackTraceElement stackTraceElement : stackTrace) {
                LandingUtils.checkNotNullValue(stackTraceElement, "it");
                String className = stackTraceElement.getClassName();
                LandingUtils.checkNotNullValue(className, "it.className");
                HashMap featureMapping = y.a;
                HashMap prefixMapping;
                // The shared prefix map is filled on first use while holding y.b_2, so two threads
                // tagging crashes at once cannot both populate it.
                synchronized (y.b_2) {
                    prefixMapping = y.a;
                    if (prefixMapping.isEmpty()) {
                        prefixMapping.put(FeatureManager$Feature.AAM, new String[]{"com.facebook.appevents.aam."});
                        prefixMapping.put(FeatureManager$Feature.CodelessEvents, new String[]{"com.facebook.appevents.codeless."});
                        prefixMapping.put(FeatureManager$Feature.ErrorReport, new String[]{"com.facebook.internal.instrument.errorreport."});
                        prefixMapping.put(FeatureManager$Feature.AnrReport, new String[]{"com.facebook.internal.instrument.anrreport."});
                        prefixMapping.put(FeatureManager$Feature.PrivacyProtection, new String[]{"com.facebook.appevents.ml."});
                        prefixMapping.put(FeatureManager$Feature.SuggestedEvents, new String[]{"com.facebook.appevents.suggestedevents."});
                        prefixMapping.put(FeatureManager$Feature.RestrictiveDataFiltering, new String[]{"com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"});
                        prefixMapping.put(FeatureManager$Feature.IntelligentIntegrity, new String[]{"com.facebook.appevents.integrity.IntegrityManager"});
                        prefixMapping.put(FeatureManager$Feature.EventDeactivation, new String[]{"com.facebook.appevents.eventdeactivation."});
                        prefixMapping.put(FeatureManager$Feature.OnDeviceEventProcessing, new String[]{"com.facebook.appevents.ondeviceprocessing."});
                        prefixMapping.put(FeatureManager$Feature.IapLogging, new String[]{"com.facebook.appevents.iap."});
                        prefixMapping.put(FeatureManager$Feature.Monitoring, new String[]{"com.facebook.internal.logging.monitor"});
                    }
                }
                Iterator iterator = prefixMapping.entrySet().iterator();
                FeatureManager$Feature checkFeature;
                // Labeled search over map entries: continue entries moves on when no prefix of the
                // current feature matches. The inner break ends the search with checkFeature still
                // holding the matching key, and running out of entries sets Unknown.
                entries: while (true) {
                    if (!iterator.hasNext()) {
                        checkFeature = FeatureManager$Feature.Unknown;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    checkFeature = (FeatureManager$Feature) entry.getKey();
                    String[] prefixes = (String[]) entry.getValue();
                    int length = prefixes.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            continue entries;
                        }
                        if (StringsKt.startsWith(className, prefixes[i], false)) {
                            break;
                        }
                        i++;
                    }
                    break;
                }
                // Frames from classes outside every prefix, such as app code, leave checkFeature
                // as Unknown and are ignored.
                if (checkFeature != FeatureManager$Feature.Unknown) {
                    LandingUtils.checkNotNullParameter(checkFeature, "feature");
                    HashSet sdkSet = FacebookSdk.a_3;
                    Validate.k();
                    // Records the matched feature in the feature-manager preferences by writing a
                    // fixed string under the feature's key; apply() writes asynchronously, so the
                    // call does not block the crashing thread on disk.
                    FacebookSdk.j.getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE).edit().putString(checkFeature.toKey(), "11.1.1").apply();
                    hashSet.add(checkFeature.toString());
                }
            }
            HashSet sdkState = FacebookSdk.a_3;
            // The collected names are sent as a JSON array only when q0.c() returns true and at
            // least one feature matched.
            if (q0.c() && !hashSet.isEmpty()) {
                JSONArray jSONArray = new JSONArray(hashSet);
                new com.facebook.internal.instrument.c(jSONArray).d();
            }
        }
    }

    // Replaces each "%s" with the next argument; leftover arguments are appended in brackets.
    public static String o(String str, Object... objArr) {
        // Pre-sizes the buffer for the template plus about 16 characters per argument; longer
        // arguments only cause the builder to grow.
        int length = str.length();
        int length2 = objArr.length * 16;
        StringBuilder sb = new StringBuilder(length + length2);
        int i = 0;
        int i2 = 0;
        // Stops at whichever runs out first, arguments or placeholders. Example: o("a %s b %s", 1)
        // gives "a 1 b %s", keeping the unused placeholder literally. Null arguments are written
        // as "null".
        while (i < objArr.length) {
            int indexOf = str.indexOf("%s", i2);
            if (indexOf == -1) {
                break;
            }
            sb.append(str.substring(i2, indexOf));
            sb.append(objArr[i]);
            i2 = indexOf + 2;
            i++;
        }
        sb.append(str.substring(i2));
        // Extra arguments are not dropped: o("x=%s", 1, 2, 3) yields "x=1 [2, 3]".
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (int i3 = i + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(objArr[i3]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Parses an HTML string into styled text. On API 24 and later the flags are passed through to
     * androidx.core.text.c.a; on older versions they are ignored and the single-argument
     * Html.fromHtml is used.
     */
    public static Spanned p(String source, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return androidx.core.text.c.a(source, flags);
        }
        return Html.fromHtml(source);
    }

    /**
     * Applies defaults selected by mask bits before delegating: 0x400 forces the first option
     * true, 0x800 the second true, 0x1000 clears userInfo, 0x2000 clears networkInfo, 0x4000
     * replaces extras with an empty list. Example: mask 0x1400 keeps everything as passed except
     * firstValue true and userInfo null. Lower bits change nothing here.
     */
    public static com.datadog.android.log.model.k q(com.datadog.android.log.internal.domain.b generator, int level, String message, Throwable throwable, Map attributes, Set tags, long timestamp, String name, com.datadog.android.api.context.a datadogContext, boolean flag, String label, boolean firstOption, boolean secondOption, com.datadog.android.api.context.g userInfo, com.datadog.android.api.context.d networkInfo, List extras, int mask, Object marker) {
        boolean firstValue = (mask & 0x400) != 0 ? true : firstOption;
        boolean secondValue = (mask & 0x800) != 0 ? true : secondOption;
        com.datadog.android.api.context.g userInfoValue = (mask & 0x1000) != 0 ? null : userInfo;
        com.datadog.android.api.context.d networkInfoValue = (mask & 0x2000) != 0 ? null : networkInfo;
        List extrasValue = (mask & 0x4000) != 0 ? EmptyList.INSTANCE : extras;
        return ((com.datadog.android.log.internal.domain.a) generator).a(level, message, throwable, attributes, tags, timestamp, name, datadogContext, flag, label, firstValue, secondValue, userInfoValue, networkInfoValue, extrasValue);
    }

    /**
     * Reads the dialog background insets from the theme, falling back to the Material dimensions:
     * attribute index 2 is start, 3 top, 1 end and 0 bottom, per their fallbacks. The typed array
     * is recycled only after all four values are read.
     */
    public static Rect r(Context context, int i, int i2) {
        TypedArray typedArray = ThemeEnforcement.e(context, null, com.google.mlkit.vision.common.internal.c.A, i, i2);
        int dimensionPixelSize = typedArray.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(com.facetec.sdk.R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = typedArray.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(com.facetec.sdk.R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = typedArray.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(com.facetec.sdk.R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = typedArray.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(com.facetec.sdk.R.dimen.mtrl_alert_dialog_background_inset_bottom));
        typedArray.recycle();
        // Layout direction 1 is right-to-left, which swaps the horizontal sides: with start 24 and
        // end 8, LTR gives Rect(24, top, 8, bottom) and RTL gives Rect(8, top, 24, bottom).
        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == 1;
        int i3 = isRtl ? dimensionPixelSize3 : dimensionPixelSize;
        if (!isRtl) {
            dimensionPixelSize = dimensionPixelSize3;
        }
        return new Rect(i3, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize4);
    }

    /**
     * Combines the two rotations into the rotation to apply to an image. In the log text i is the
     * destination and i2 the source rotation, both in degrees.
     */
    public static int u(int i, int i2, boolean isOppositeFacing) {
        int i3;
        if (isOppositeFacing) {
            // Adding 360 keeps the remainder non-negative when the destination exceeds the source,
            // for inputs within 0 to 359. Example: destination 90, source 270 gives 180 when
            // opposite-facing, and (270 + 90) % 360 = 0 otherwise.
            i3 = ((i2 - i) + 360) % 360;
        } else {
            i3 = (i2 + i) % 360;
        }
        if (com.datadog.android.log.internal.logger.b.m("CameraOrientationUtil")) {
            String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s", Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(isOppositeFacing), Integer.valueOf(i3));
            com.datadog.android.log.internal.logger.b.u("CameraOrientationUtil");
        }
        return i3;
    }

    /**
     * Produces a one-element list holding the key's own string when cacheKey.b() is true, or its
     * SHA-1 name from D otherwise. The encoding failure D declares is rethrown unchecked.
     */
    public static List v(com.facebook.cache.common.c cacheKey) {
        try {
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(cacheKey.b() ? cacheKey.c() : D(cacheKey));
            return arrayList;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True when bArr2 occurs in bArr starting at offset i. A null bArr2 throws
     * NullPointerException, and a negative i can index out of bounds.
     */
    public static boolean w(byte[] bArr, byte[] bArr2, int i) {
        boolean matches;
        Objects.requireNonNull(bArr2);
        // Rejects a pattern that would run past the end: {1,2,3,4} with {3,4} matches at offset 2,
        // but offset 3 fails here since 3 + 2 > 4.
        if (i + bArr2.length > bArr.length) {
            return false;
        }
        int i2 = 0;
        while (true) {
            if (i2 >= bArr2.length) {
                matches = true;
                break;
            } else if (bArr[i + i2] != bArr2[i2]) {
                matches = false;
                break;
            } else {
                i2++;
            }
        }
        if (matches) {
            return true;
        }
        return false;
    }

    /**
     * Forwards a single event to the engine with the callback; only flox is null-checked, the
     * event is passed through as given.
     */
    public static final void B(FloxEvent<?> floxEvent, Flox flox, PerformerCallback performerCallback) {
        LandingUtils.checkNotNullParameter(flox, "flox");
        flox.performEvent(floxEvent, performerCallback);
    }

    /**
     * Hands the whole list to the engine in one call, leaving the sequencing to performEvents.
     */
    public static final void C(List<? extends FloxEvent<?>> list, Flox flox) {
        LandingUtils.checkNotNullParameter(list, "<this>");
        LandingUtils.checkNotNullParameter(flox, "flox");
        flox.performEvents(list);
    }

    /**
     * Stores the owner as a view tag under the saved-state registry owner id, so code that reads
     * that tag from this view can reach the owner; passing null clears it.
     */
    public static final void E(View view, androidx.savedstate.g owner) {
        LandingUtils.checkNotNullParameter(view, "<this>");
        view.setTag(com.facetec.sdk.R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * A j is unwrapped by treating it as k and returning its field a; any other drawable,
     * including null, is returned unchanged.
     */
    public static Drawable K(Drawable drawable) {
        return drawable instanceof j ? ((k) (j) drawable).a : drawable;
    }

    /**
     * Applies the cube that y uses for Y at a lightness of 50: (66 / 116)^3 * 100 ≈ 0.1842 * 100 ≈
     * 18.42.
     */
    public static float N() {
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    /**
     * Creates a fresh instance on every call, constructed with false; nothing is shared between
     * callers.
     */
    public static kotlinx.coroutines.sync.b a() {
        return new kotlinx.coroutines.sync.g(false);
    }

    /**
     * Precondition check: throws IllegalArgumentException with no message when the condition is
     * false.
     */
    public static void d(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same as d but with String.valueOf(obj) as the message, so a null message object becomes
     * "null".
     */
    public static void e(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    /**
     * Returns obj unchanged when non-null; otherwise throws NullPointerException carrying
     * String.valueOf(obj2) as its message.
     */
    public static Object f(Object obj, Object obj2) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(obj2));
    }

    /**
     * State check: throws IllegalStateException with no message when the condition is false.
     */
    public static void g(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    /**
     * Same as g but with String.valueOf(obj) as the exception message.
     */
    public static void h(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    // Fixed-point YUV to opaque ARGB conversion.
    public static final int j(int y, int u, int v) {
        // Luma and chroma are offset by 16 and 128 first; a luma below 16 is clamped to 0 before
        // scaling, so it cannot darken the result further.
        int luma = y - 16;
        int blue = 0;
        int uOffset = u - 128;
        int vOffset = v - 128;
        // Each channel is built as an 18-bit fixed-point value and clamped to 0..262143 (2^18 -
        // 1). Example: y=235, u=v=128 gives 219 * 1192 = 261048 for all three channels.
        int scaledLuma = (luma < 0 ? 0 : luma) * 1192;
        int red = vOffset * 1634 + scaledLuma;
        int green = scaledLuma - vOffset * 833 - uOffset * 400;
        int rawBlue = uOffset * 2066 + scaledLuma;
        if (red > 262143) {
            red = 262143;
        } else if (red < 0) {
            red = 0;
        }
        if (green > 262143) {
            green = 262143;
        } else if (green < 0) {
            green = 0;
        }
        if (rawBlue > 262143) {
            blue = 262143;
        } else if (rawBlue >= 0) {
            blue = rawBlue;
        }
        // The shifts pick bits 10 to 17 of each channel: red << 6 lands them in bits 16 to 23,
        // green >> 2 in bits 8 to 15, and blue >> 10 in bits 0 to 7. So 261048 packs to
        // 0xFFFEFEFE, y=16 with u=v=128 gives opaque black 0xFF000000, and y=16, u=128, v=255
        // gives 0xFFCA0000.
        return 0xff000000 | red << 6 & 0xff0000 | green >> 2 & 0xff00 | blue >> 10 & 0xff;
    }

    // Converts an L* lightness value to an ARGB color.
    public static int y(float lstar) {
        // Lightness below 1 returns opaque black (0xFF000000) and above 99 opaque white
        // (0xFFFFFFFF), skipping the curve at both ends.
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        // Above a lightness of 8, Y is the cube of fy; at or below it, a linear segment is used.
        // The cube threshold 0.008856452 on the next lines corresponds to fy ≈ 0.2069, i.e. the
        // same lightness of 8, so all three components switch together.
        float yValue = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        boolean cubeExceedsEpsilon = cube > 0.008856452f;
        // X and Z reuse fy, so all three components follow one curve and differ only by the
        // white-point scale. For L* = 50, fy³ ≈ 0.1842 gives X ≈ 17.51, Y ≈ 18.42 and Z ≈ 20.05
        // before they are passed to d.a.
        float xValue = cubeExceedsEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float zValue = !cubeExceedsEpsilon ? (fy * 116.0f - 16.0f) / 903.2963f : cube;
        float[] whitePoint = c.d_2;
        return androidx.core.graphics.d.a(xValue * whitePoint[0], yValue * whitePoint[1], zValue * whitePoint[2]);
    }

    // Linearizes an sRGB channel and scales it to 0..100.
    public static float z(int i) {
        float f = i / 255.0f;
        // Values up to 0.04045 use the linear segment, higher ones the 2.4 power curve; the result
        // spans 0 to 100. Examples: 0 gives 0, 10 gives about 0.30, 128 about 21.6, and 255
        // exactly 100.
        return (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316)) * 100.0f;
    }
}
