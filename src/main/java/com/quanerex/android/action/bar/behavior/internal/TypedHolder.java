/*
 * Keeps one untyped delegate and an integer tag, and each method casts the delegate to the type it
 * works on, so a holder serves only the methods matching the object it was built with and other
 * calls fail with ClassCastException. The int constructor creates the delegate for some tags,
 * while most other constructors store their argument with a fixed tag. The methods share nothing
 * but the delegate: feeding a byte range to digests, JSON encoding, per-app-id event statistics,
 * camera option building and result handling, media browser results, inset padding, and filtering
 * nested string maps.
 */
package com.quanerex.android.action.bar.behavior.internal;

import android.content.ClipDescription;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.k;
import androidx.camera.camera2.internal.compat.quirk.n;
import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.camera.core.impl.p0;
import androidx.camera.core.impl.s0;
import androidx.camera.core.impl.utils.futures.d;
import androidx.camera.core.impl.x;
import androidx.camera.core.v;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.utils.taskexecutor.c;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.q;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Validate;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqa;
import com.google.android.gms.internal.mlkit_vision_barcode.zztm;
import com.google.android.gms.internal.mlkit_vision_barcode.zztw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzua;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.b0;
import com.google.android.material.internal.ViewUtils;
import com.google.android.play.core.appupdate.internal.b;
import com.google.android.play.core.appupdate.zzc;
import com.google.android.play.core.splitinstall.internal.l;
import com.google.firebase.encoders.json.e;
import com.google.gson.internal.i;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TypedHolder implements d, com.google.android.material.button.a, b0, b, l, i, zztw {
  /**
   * Null for tag 10; the statistics methods expect the HashMap made for tag 8.
   */
  public Object delegate;
  // Selects which role the delegate plays
  public int type;
  
    /**
     * Tags not matched below, including 0, fall to the last branch.
     */
    public TypedHolder(int alfa) {
      type = alfa;
      if (alfa == 2) {
        delegate = (n) k.a(n.class);
      } else if (alfa == 8) {
        delegate = new HashMap<>();
      } else if (alfa == 10) {
        delegate = null;
      } else if (alfa == 20) {
        delegate = com.google.zxing.pdf417.decoder.ec.a.e;
      } else if (alfa == 25) {
        delegate = new com.google.gson.b().a();
      } else {
        delegate = p0.h();
      }
    }
  
  /**
   * Only positioning and slicing run under the lock, since they mutate the shared buffer; the
   * slice keeps its own position, so each digest is fed the same bytes after rewinding to 0.
   * Example: offset 4, size 8 gives bytes 4 to 11 to every digest. An end past the capacity makes
   * limit throw, and the source keeps the narrowed limit afterwards.
   */
  @Override
  public final void a(MessageDigest[] dsts, long offset, int size) {
      final ByteBuffer data;
      synchronized (delegate) {
        final ByteBuffer source = (ByteBuffer) delegate;
        source.position((int) offset);
        source.limit((int) offset + size);
        data = source.slice();
      }
      for (final MessageDigest dst : dsts) {
        data.position(0);
        dst.update(data);
      }
  }

  /**
   * Equals the remaining bytes of the buffer given to the ByteBuffer constructor, since that
   * constructor stores a slice.
   */
  @Override
  public final long zza_5() {
    return ((ByteBuffer) delegate).capacity();
  }
    public TypedHolder(final MaterialButtonToggleGroup group) {
        this(group, 11);
    }

    @Override
    public final Object G() {
        return new LinkedHashMap<>();
    }


    /**
     * Adds the persisted events to the statistics of their app ids
     *
     * @param toAdd The events to add
     */
    public final synchronized void logEvents(final PersistedEvents toAdd) {
        // A null batch is ignored and ids without obtainable statistics are skipped, but an id
        // whose event list is null throws.
        if (toAdd == null) {
            return;
        }

        for (final AccessTokenAppIdPair accessTokenAppId : toAdd.keySet()) {
            final q statsForToken = getOrCreateStatistics(accessTokenAppId);
            if (statsForToken == null) {
                // no statistics available; skip
                continue;
            }

            final List<AppEvent> events = toAdd.get(accessTokenAppId);
            if (events == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            for (final AppEvent event : events) {
                statsForToken.a(event);
            }
        }
    }

    /**
     * Encodes the object as a JSON string
     *
     * @param obj Object to encode
     * @return the object as an encoded string
     */
    public final String encodeToString(final Object obj) {
        // IOException is swallowed, so a failed encoding returns whatever had been written before
        // it.
        final StringWriter w = new StringWriter();
        try {
            encodeTo(obj, w);
        } catch (final IOException e) {
        }

        return w.toString();
    }

    /**
     * Encode the object to the specified writer
     *
     * @param obj    Object to encode
     * @param writer Writer to receive the encoded string
     * @throws IOException if there was a problem while encoding
     */
    public final void encodeTo(final Object obj, final Writer writer) throws IOException {
        // A fresh object is built per call from writer and the delegate's four fields, so calls
        // share only the delegate.
        final com.google.firebase.encoders.json.d encoderConfig = (com.google.firebase.encoders.json.d) delegate;
        final e encoder = new e(writer, encoderConfig.a_3, encoderConfig.b_2, encoderConfig.c, encoderConfig.d);

        encoder.a(obj);
        encoder.c();
        encoder.b.flush();
    }

    @Override
    protected final void finalize() throws Throwable {
      // Only tag 7 takes the second branch; finally ensures super.finalize runs even if the
      // delegate cast throws.
      if (type != 7) {
        super.finalize();
      } else {
          try {
            if ((bolts.e) delegate != null) {
              final c handler = bolts.e.g;
            }
          } finally {
              super.finalize();
          }
      }
    }

    /**
     * Sums the size of field a_3 over every stored statistics object, locking each while reading;
     * an object for which crashshield a.b is true adds 0, and a throwing read is handed to a.a and
     * also adds 0 instead of propagating.
     */
    public final synchronized int getEventCount() {
        int count = 0;
        for (final q kit : ((HashMap<AccessTokenAppIdPair, q>) delegate).values()) {
            synchronized (kit) {
                if (com.facebook.internal.instrument.crashshield.a.b(kit)) {
                    count += 0;
                } else {
                    try {
                        count += kit.a_3.size();
                    } catch (final Throwable th) {
                        com.facebook.internal.instrument.crashshield.a.a(th, kit);
                        count += 0;
                    }
                }
            }
        }
        return count;
    }

    /**
     * On a miss a new entry is built only if attribution identifiers are available; a null is
     * never stored, so the next call tries again, and an existing entry is simply put back.
     */
    public final synchronized q getOrCreateStatistics(
            final AccessTokenAppIdPair accessTokenAppIdPair) {
        q stats = ((HashMap<AccessTokenAppIdPair, q>) delegate).get(accessTokenAppIdPair);
        if (stats == null) {
            Validate.k();
            final Context context = FacebookSdk.j;
            final AttributionIdentifiers identifiers =
                AttributionIdentifiers.g.getAttributionIdentifiers(context);
            if (identifiers != null) {
                stats = new q(
                    identifiers, AppEventsLogger.b_2.getAnonymousAppDeviceGUID(context));
            }
        }

        if (stats == null) {
            return null;
        }

        ((HashMap<AccessTokenAppIdPair, q>) delegate).put(accessTokenAppIdPair, stats);
        return stats;
    }

    /**
     * Builds a new zzc on each call from the context the delegate returns.
     */
    @Override
    public final Object zza_4() {
        final Context context = ((com.google.android.play.core.appupdate.e)(b) delegate).a();
        return new zzc(context);
    }

  /**
   * Copies each option of config with its value into the delegate; returning this lets it chain
   * with setCaptureOption before build.
   */
  @SuppressWarnings("unchecked")
  public final TypedHolder applyConfig(final x config) {
    for (final androidx.camera.core.impl.c opt : (Set<androidx.camera.core.impl.c>) config.d()) {
        ((p0) delegate).v(opt, config.c(opt));
    }
    return this;
  }
  
  /**
   * Both branches log the same tag; only a failure other than cancellation also calls l(4) on the
   * delegate's field n, while onSuccess passes 2 or 3.
   */
  @Override
  public final void k(final Throwable t) {
    if (t instanceof CameraControl$OperationCanceledException) {
      // Cancelled
      com.datadog.android.log.internal.logger.b.u("CameraController");
    } else {
      com.datadog.android.log.internal.logger.b.u("CameraController");
      ((androidx.camera.view.b) delegate).n.l(4);
    }
  }

    /**
     * A List must hold Parcels; each is rewound to 0 before reading and recycled after, so the
     * caller cannot reuse them. A single Parcel is handled the same way, and any other value, null
     * included, sends null.
     */
    public final void sendResult2(final Object maybeList) {
        if (maybeList instanceof List) {
            List<MediaBrowser.MediaItem> listResult = null;
            if (maybeList != null) {
                listResult = new ArrayList<>();
                for (final Parcel item : (List<Parcel>) maybeList) {
                    item.setDataPosition(0);
                    listResult.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(item));
                    item.recycle();
                }
            }
            ((MediaBrowserService.Result) delegate).sendResult(listResult);
        } else if (maybeList instanceof Parcel) {
            Parcel parcelItem = (Parcel) maybeList;
            parcelItem.setDataPosition(0);
            ((MediaBrowserService.Result) delegate).sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcelItem));
            parcelItem.recycle();
        } else {
            ((MediaBrowserService.Result) delegate).sendResult(null);
        }
    }

  /**
   * The request key is wrapped by a.K before storing; returns this for chaining.
   */
  @SuppressWarnings("unchecked")
  public final TypedHolder setCaptureOption(final CaptureRequest.Key<?> captureRequestOption, final Object value) {
    final androidx.camera.core.impl.c opt = androidx.camera.camera2.impl.a.K(captureRequestOption);
    ((p0) delegate).v(opt, value);
    return this;
  }

    /**
     * Call after the options are set; it wraps what the delegate holds at that point.
     */
    public final androidx.camera.camera2.impl.a build() {
        return new androidx.camera.camera2.impl.a(s0.g((p0) delegate));
    }

    public TypedHolder(final com.quanerex.android.authchallenges.phonevalidation.networking.PhoneValidationNetworking param) {
        this(param, 22);
    }

  /**
   * For each outer key, collects the values of inner entries whose key is in keys. Example: outer
   * key a mapping x to 1 and y to 2, with keys holding only x, gives a mapped to a set holding 1.
   * Every outer key is present, with an empty set when nothing matches; the sets are unmodifiable
   * but the map is not.
   */
  public final Map<String, Set<String>> filterKeys(final Collection<String> keys) {
    final Map<String, Set<String>> filteredMap = new HashMap<>();

    for (final String key : ((Map<String, Map<String, String>>)delegate).keySet()) {
      final Set<String> value;
      if (!((Map<String, Map<String, String>>)delegate).containsKey(key)) {
        value = Collections.emptySet();
      } else {
         final Map<String, String> map = ((Map<String, Map<String, String>>)delegate).get(key);

        final Set<String> matches = new HashSet<>();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
          if (keys.contains(entry.getKey())) {
            matches.add(entry.getValue());
          }
        }
        value = Collections.unmodifiableSet(matches);
      }
      filteredMap.put(key, value);
    }
    return filteredMap;
  }

  /**
   * A null result does nothing; otherwise the result's flag a picks 2 or 3 for l on the delegate's
   * field n.
   */
  @Override
  public final void onSuccess(final Object result) {
    final v res = (v) result;
    if (res != null) {
      com.datadog.android.log.internal.logger.b.u("CameraController");
      ((androidx.camera.view.b) delegate).n.l(res.a ? 2 : 3);
    }
  }

  // Insets
    @Override
    public final WindowInsetsCompat s(final View view, final WindowInsetsCompat windowInsets, final ViewUtils.RelativePadding initialPadding) {
        // Adds windowInsets.j() to the top and g() to the bottom of initialPadding, changing it in
        // place: top 8 plus j() of 24 gives 32. Because the same object is mutated, each call with
        // it adds again.
        final int topPadding = windowInsets.j() + initialPadding.top;
        initialPadding.top = topPadding;

        final int bottomPadding = windowInsets.g() + initialPadding.bottom;
        initialPadding.bottom = bottomPadding;

        // Under RTL, endPadding is added to start instead of startPadding.
        final boolean isRtl = ViewCompat.u(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        final int startPadding = windowInsets.h();
        final int endPadding = windowInsets.i();

        // Only start is adjusted, by h() under LTR or i() under RTL; the end padding is untouched.
        // Example: LTR, start 4, h() of 10 gives 14.
        initialPadding.start += isRtl ? endPadding : startPadding;

        initialPadding.applyToView(view);

        return windowInsets;
    }

  /**
   * Picks TYPE_THICK or TYPE_THIN from a.c(), attaches options built from the delegate, and
   * returns the result of zzf for that builder.
   */
  @Override
  public final zztm zza() {
    final zzpj config = (zzpj) delegate;
    final zzpl viewBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.zzpl();
    viewBuilder.zze(
        com.google.mlkit.vision.barcode.internal.a.c() ? zzpi.TYPE_THICK : zzpi.TYPE_THIN);
        final zzqa optionsBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.zzqa();
    optionsBuilder.zzb(config);
    viewBuilder.zzh(optionsBuilder.zzc());
    return com.google.android.gms.internal.mlkit_vision_barcode.zzua.zzf(viewBuilder);
  }

    public final synchronized q getStatistics(final AccessTokenAppIdPair accessTokenAppIdPair) {
        return ((HashMap<AccessTokenAppIdPair, q>) delegate).get(accessTokenAppIdPair);
    }

    /**
     * Returns the HashMap's key view, not a copy, so it reflects entries added later.
     */
    public final synchronized Set<AccessTokenAppIdPair> getKeys() {
        return ((HashMap<AccessTokenAppIdPair, q>) delegate).keySet();
    }

    public TypedHolder(final Map<String, Map<String, String>> config) {
        this(config, 16);
    }

    public TypedHolder(final com.quanerex.android.mobile_cryptography.core.domain.service.KeyManager param) {
        this(param, 29);
    }

    /**
     * The slice starts at the buffer's current position and ends at its limit, indexed from 0;
     * later position changes on the caller's buffer do not move it, though the bytes stay shared.
     */
    public TypedHolder(final ByteBuffer param) {
        this(param.slice(), 14);
    }

    public TypedHolder(final com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider param) {
        this(param, 23);
    }

    public TypedHolder(final com.quanerex.android.hub.networking.HubNetworking param) {
        this(param, 26);
    }

    /**
     * Tag 4; API 25 and above uses one delegate class for the three arguments, older versions
     * another that takes two more.
     */
    public TypedHolder(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
        type = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            delegate = new androidx.core.view.inputmethod.d(contentUri, description, linkUri);
        } else {
            delegate = new androidx.work.impl.model.v(contentUri, description, linkUri, 7, null);
        }
    }

    public TypedHolder(final com.quanerex.android.mlwebkit.page.config.PageConfig param) {
        this(param, 28);
    }

  /**
   * Stores param unchanged with the given tag, skipping the int constructor's defaults; each
   * object-taking single-argument constructor passes through here.
   */
  public TypedHolder(final Object param, int alfa) {
    type = alfa;
    delegate = param;
  }
}
