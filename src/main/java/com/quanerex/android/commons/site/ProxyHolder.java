/*
 * Wraps one untyped target object behind many unrelated interface methods and helpers, each of
 * which casts target to the one type it needs and then forwards the call or reads that object's
 * fields. Which methods work depends on which constructor built the instance: the int constructor
 * picks one of several targets or none, and the other constructors store or derive the target from
 * their argument. The largest path decodes a QR code. decodeMatrix calls decodeBits, which splits
 * the codewords back into blocks, passes each block to O on the target built for code 16, and
 * parses the joined bytes into text by mode. The write methods forward protobuf fields to the
 * output given to the last constructor, which links that output back to this holder.
 */
package com.quanerex.android.commons.site;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import androidx.camera.core.o1;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.b0;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.d1;
import androidx.datastore.preferences.protobuf.e0;
import androidx.datastore.preferences.protobuf.q;
import androidx.datastore.preferences.protobuf.s0;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.k;

import com.facebook.imagepipeline.cache.m;
import com.facebook.imagepipeline.cache.p;
import com.facebook.internal.c1;
import com.facebook.internal.k0;
import com.facebook.n;
import com.facebook.share.internal.z;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.i;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.c;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.e;
import com.google.zxing.qrcode.decoder.f;
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.melidata.featureflags.core.FeatureFlagStore;
import com.quanerex.android.mlwebkit.landing.Preconditions;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError;
import com.quanerex.android.mobile_cryptography.core.domain.results.Failure;
import com.quanerex.android.mobile_cryptography.core.domain.results.Success;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.CryptoService;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;
import com.quanerex.android.on.demand.resources.internal.renderer.Renderer;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoreChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseFragment;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogCallback;
import com.quanerex.android.scanner.base.ui.ScannerDelegate;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

/**
 * Instances are made with new for each use, except through getInstance, which hands out one shared
 * instance; calling a method whose cast does not match the target's actual type throws
 * ClassCastException.
 */
public final class ProxyHolder implements AccessibilityViewCommand, p, c1, b0, Continuation, i, Renderer, SearchDialogCallback {
    /**
     * Filled lazily by getInstance and reused afterwards; it is built with the int constructor and
     * 0, which falls to the default branch and leaves target null.
     */
    public static ProxyHolder instance;
    /**
     * Set by a constructor and cast on each call; casting a null target succeeds, but any call
     * made on it then throws NullPointerException.
     */
    public Object target;

    public ProxyHolder(Object obj) {
        this.target = obj;
    }

    /**
     * Static helper that expects the holder's target to be a CryptoService. requireNonNull runs
     * outside the try, so a null holder throws instead of producing a Failure.
     */
    public static com.datadog.android.log.internal.logger.b getPublicKey(ProxyHolder proxyHolder) {
        Objects.requireNonNull(proxyHolder);
        String fallbackMessage = "Internal error: unable to retrieve Public Key";
        com.datadog.android.log.internal.logger.b result;
        try {
            // A target of another type throws ClassCastException here, and the catch turns it into
            // a Failure carrying that exception's message.
            CryptoService cryptoService = (CryptoService) proxyHolder.target;
            String key = cryptoService.keyProvider.getKey();
            byte[] keyBytes;
            // A missing key skips decoding and ends in the same Failure as a null decode result.
            if (key == null) {
                keyBytes = null;
            } else {
                keyBytes = cryptoService.decoder.decode(key);
            }
            result = keyBytes != null ? new Success(keyBytes)
                    : new Failure(new CryptoError("Internal error: unable to retrieve Public Key"));
        } catch (Exception ex) {
            // A null exception message falls back to the fixed text, so the CryptoError has a
            // non-null message on every path.
            String message = ex.getMessage();
            result = new Failure(new CryptoError(message != null ? message : fallbackMessage));
        }
        return result;
    }

    /**
     * The synchronized modifier and the inner block both lock ProxyHolder.class, so the instance
     * is created at most once across threads and later calls get the same object.
     */
    public static synchronized ProxyHolder getInstance() {
        ProxyHolder proxyHolder;
        synchronized (ProxyHolder.class) {
            if (instance == null) {
                instance = new ProxyHolder(0);
            }
            proxyHolder = instance;
        }
        return proxyHolder;
    }

    /**
     * Task continuation that turns the result Bundle into a string value or an IOException.
     * getResult(IOException.class) rethrows a task failure of that type directly. The target is
     * cast first, so a target of another type fails before the bundle is read.
     */
    @Override
    public final Object then(Task task) throws Exception {
        ((androidx.appcompat.widget.b0) this.target).getClass();
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Lookup order is registration_id, then unregistered, and the first non-null string is
        // returned. The error key is consulted only when both are absent.
        String value = bundle.getString("registration_id");
        if (value == null) {
            value = bundle.getString("unregistered");
            if (value == null) {
                String error = bundle.getString("error");
                // RST gets its own message, and any other non-null error text becomes the
                // exception message, e.g. error "TIMEOUT" throws IOException("TIMEOUT"). A bundle
                // with none of the three keys is reported as SERVICE_NOT_AVAILABLE, the same as a
                // null bundle.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                int length = String.valueOf(bundle).length();
                new StringBuilder(length + 21);
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return value;
    }

    /**
     * Passes the pager's current item plus one to R on the target, e.g. item 2 gives 3, and
     * returns true. The view must be a ViewPager2 or the cast throws.
     */
    @Override
    public final boolean h(View view) {
        ((k) this.target).R(((ViewPager2) view).getCurrentItem() + 1);
        return true;
    }

    @Override
    public final void b(Bundle bundle) {
        // Does nothing unless the bundle has the OBJECT_IS_LIKED key. Each of the five string
        // extras comes from the bundle when present and otherwise from the matching field of the
        // target, so a partial bundle overrides only the values it carries.
        if (bundle != null && bundle.containsKey("com.facebook.platform.extra.OBJECT_IS_LIKED")) {
            boolean liked = bundle.getBoolean("com.facebook.platform.extra.OBJECT_IS_LIKED");
            String likeCountWithLike = bundle.containsKey("com.facebook.platform.extra.LIKE_COUNT_STRING_WITH_LIKE") ? bundle.getString("com.facebook.platform.extra.LIKE_COUNT_STRING_WITH_LIKE") : ((z) this.target).d;
            String likeCountWithoutLike = bundle.containsKey("com.facebook.platform.extra.LIKE_COUNT_STRING_WITHOUT_LIKE") ? bundle.getString("com.facebook.platform.extra.LIKE_COUNT_STRING_WITHOUT_LIKE") : ((z) this.target).e;
            String socialSentenceWithLike = bundle.containsKey("com.facebook.platform.extra.SOCIAL_SENTENCE_WITH_LIKE") ? bundle.getString("com.facebook.platform.extra.SOCIAL_SENTENCE_WITH_LIKE") : ((z) this.target).f_2;
            String socialSentenceWithoutLike = bundle.containsKey("com.facebook.platform.extra.SOCIAL_SENTENCE_WITHOUT_LIKE") ? bundle.getString("com.facebook.platform.extra.SOCIAL_SENTENCE_WITHOUT_LIKE") : ((z) this.target).g;
            String unlikeToken = bundle.containsKey("com.facebook.platform.extra.UNLIKE_TOKEN") ? bundle.getString("com.facebook.platform.extra.UNLIKE_TOKEN") : ((z) this.target).h;
            z controller = (z) this.target;
            k0 ignored = z.o;
            // The six values go to q in a fixed order: liked flag, the two count strings, the two
            // sentences, then the token.
            controller.q(liked, likeCountWithLike, likeCountWithoutLike, socialSentenceWithLike, socialSentenceWithoutLike, unlikeToken);
        }
    }

    /**
     * Tries the matrix as first read. On FormatException or ChecksumException it reconfigures the
     * same parser and tries once more. If the retry also fails, the first attempt's exception is
     * rethrown, with a FormatException taking precedence, and the retry's own exception is
     * dropped.
     */
    public final c decodeMatrix(com.google.zxing.common.b bitMatrix, Map map) throws FormatException, ChecksumException {
        com.google.zxing.qrcode.decoder.a parser = new com.google.zxing.qrcode.decoder.a(bitMatrix);
        FormatException formatException = null;
        ChecksumException checksumException = null;
        try {
            return decodeBits(parser, map);
        } catch (FormatException ex) {
            formatException = ex;
        } catch (ChecksumException ex) {
            checksumException = ex;
        }
        // Retry with the matrix read in mirrored orientation
        try {
            parser.f();
            // The parser's b and c fields are cleared and d_2 is set before e, d and b run again,
            // so those calls start from reset fields rather than from what the first pass left.
            parser.b = null;
            parser.c = null;
            parser.d_2 = true;
            parser.e();
            parser.d();
            parser.b();
            c result = decodeBits(parser, map);
            // A successful retry differs from a first-pass result by the new e set on its f field.
            result.f = new e();
            return result;
        } catch (FormatException | ChecksumException ex) {
            if (formatException != null) {
                throw formatException;
            }
            throw checksumException;
        }
    }

    /**
     * Reads version, error-correction level and codewords from the parser, rebuilds the blocks,
     * corrects each block, then parses the joined bytes into text. The codeword count must equal
     * version.d. A mismatch throws IllegalArgumentException, and because that happens outside the
     * later try it is not turned into FormatException.
     */
    public final c decodeBits(com.google.zxing.qrcode.decoder.a parser, Map map) throws FormatException, ChecksumException {
        f version = parser.e();
        ErrorCorrectionLevel ecLevel = parser.d().a;
        byte[] codewords = parser.c();
        if (codewords.length != version.d) {
            throw new IllegalArgumentException();
        }
        // The level's ordinal selects the entry in version.c. Its a_3 is added to every block's
        // size, and its b_2 groups give how many blocks of each length exist.
        o1 ecBlocks = version.c[ecLevel.ordinal()];
        n[] blockGroups = (n[]) ecBlocks.b_2;
        int totalBlocks = 0;
        for (n blockGroup : blockGroups) {
            totalBlocks += blockGroup.b();
        }
        com.datadog.android.core.internal.persistence.file.batch.e[] dataBlocks = new com.datadog.android.core.internal.persistence.file.batch.e[totalBlocks];
        int blockCount = 0;
        for (n blockGroup : blockGroups) {
            for (int index = 0; index < blockGroup.b(); index++) {
                int dataCount = blockGroup.c();
                dataBlocks[blockCount] = new com.datadog.android.core.internal.persistence.file.batch.e(dataCount, new byte[(ecBlocks.a_3 + dataCount)], 3);
                blockCount++;
            }
        }
        // The scan treats block 0's length as the short length and walks back from the last block
        // until it finds a block of that length; longerBlocksStart is the index after it. Example:
        // block lengths 37, 37, 38, 38 with a_3 of 22 stop the scan at index 1, so
        // longerBlocksStart is 2 and shorterDataCount is 15.
        int shorterBlocksTotal = dataBlocks[0].c.length;
        int longerBlocksStart = totalBlocks - 1;
        while (longerBlocksStart >= 0 && dataBlocks[longerBlocksStart].c.length != shorterBlocksTotal) {
            longerBlocksStart--;
        }
        longerBlocksStart++;
        int shorterDataCount = shorterBlocksTotal - ecBlocks.a_3;
        int offset = 0;
        // Codewords are read round-robin, so row r of every block is filled before row r+1. In the
        // example, rows 0 to 14 take 60 codewords, and the next 2 go to index 15 of blocks 2 and 3
        // only.
        for (int row = 0; row < shorterDataCount; row++) {
            for (int block = 0; block < blockCount; block++) {
                dataBlocks[block].c[row] = codewords[offset];
                offset++;
            }
        }
        for (int block = longerBlocksStart; block < blockCount; block++) {
            dataBlocks[block].c[shorterDataCount] = codewords[offset];
            offset++;
        }
        int maxLength = dataBlocks[0].c.length;
        // Longer blocks write one slot further on because their index shorterDataCount is already
        // filled. In the example, rows 15 to 36 take 22 codewords for each of the 4 blocks, 88 in
        // all, so exactly 150 codewords are consumed.
        for (int row = shorterDataCount; row < maxLength; row++) {
            for (int block = 0; block < blockCount; block++) {
                dataBlocks[block].c[block < longerBlocksStart ? row : row + 1] = codewords[offset];
                offset++;
            }
        }
        // The output size is the sum of the b() counts of all blocks.
        int totalDataBytes = 0;
        for (int block = 0; block < totalBlocks; block++) {
            totalDataBytes += dataBlocks[block].b();
        }
        byte[] resultBytes = new byte[totalDataBytes];
        int resultOffset = 0;
        for (int block = 0; block < totalBlocks; block++) {
            com.datadog.android.core.internal.persistence.file.batch.e dataBlock = dataBlocks[block];
            byte[] blockCodewords;
            switch (dataBlock.a_3) {
                case 1:
                    blockCodewords = dataBlock.c;
                    break;
                default:
                    blockCodewords = dataBlock.c;
                    break;
            }
            int dataCount = dataBlock.b();
            int length = blockCodewords.length;
            int[] codewordInts = new int[length];
            // Bytes are widened with & 255 so they are read unsigned, e.g. byte -1 becomes 255
            // rather than -1.
            for (int index = 0; index < length; index++) {
                codewordInts[index] = blockCodewords[index] & 255;
            }
            // O on the target receives the int copy and the block length minus its b() count. A
            // ReedSolomonException there becomes a ChecksumException, so one failing block fails
            // the whole decode.
            try {
                ((com.google.firebase.platforminfo.c) this.target).O(codewordInts, blockCodewords.length - dataCount);
            } catch (ReedSolomonException ex) {
                throw ChecksumException.getChecksumInstance();
            }
            // Only the first b() entries are copied back and appended, so resultBytes holds those
            // leading bytes of each block in block order and none of the trailing ones.
            for (int index = 0; index < dataCount; index++) {
                blockCodewords[index] = (byte) codewordInts[index];
            }
            for (int index = 0; index < dataCount; index++) {
                resultBytes[resultOffset] = blockCodewords[index];
                resultOffset++;
            }
        }
        char[] charTable = com.google.zxing.qrcode.decoder.c.a;
        // The mode loop below reads from this wrapper over resultBytes and appends text to sb;
        // byteSegments is passed only to c.b.
        androidx.emoji2.viewsintegration.b bits = new androidx.emoji2.viewsintegration.b(resultBytes);
        StringBuilder sb = new StringBuilder(50);
        ArrayList byteSegments = new ArrayList(1);
        // A value of -1 in both means no sequence number or parity was read; only case 8 changes
        // them.
        int sequenceNumber = -1;
        int parity = -1;
        CharacterSetECI characterSetECI = null;
        boolean fnc1InEffect = false;
        try {
            Mode mode;
            do {
                // When a() is below 4, the loop ends as if TERMINATOR were read; otherwise the
                // mode comes from Mode.forBits applied to c(4). An IllegalArgumentException from
                // this or any later step in the loop is reported as FormatException by the catch
                // at the end.
                if (bits.a() < 4) {
                    mode = Mode.TERMINATOR;
                } else {
                    mode = Mode.forBits(bits.c(4));
                }
                int[] modeSwitch = com.google.zxing.qrcode.decoder.b.$SwitchMap$com$google$zxing$qrcode$decoder$Mode;
                switch (modeSwitch[mode.ordinal()]) {
                    // Case 5 adds nothing. Cases 6 and 7 only set fnc1InEffect, which is later
                    // passed to c.a.
                    case 5:
                        break;
                    case 6:
                    case 7:
                        fnc1InEffect = true;
                        break;
                    case 8:
                        // Needs a() of at least 16 before the two c(8) reads, otherwise
                        // FormatException.
                        if (bits.a() < 16) {
                            throw FormatException.getFormatInstance();
                        }
                        sequenceNumber = bits.c(8);
                        parity = bits.c(8);
                        break;
                    case 9: {
                        // ECI designator: one, two or three bytes depending on the leading bits
                        int firstByte = bits.c(8);
                        int eciValue;
                        // High bit clear: the value is the low 7 bits, e.g. 0x05 gives 5. Top bits
                        // 10: the low 6 bits are shifted by 8 and ORed with c(8), e.g. 0x81 then
                        // 0x23 gives 0x123. Top bits 110: the low 5 bits are shifted by 16 and
                        // ORed with c(16). Top bits 111 throw FormatException.
                        if ((firstByte & 128) == 0) {
                            eciValue = firstByte & 127;
                        } else {
                            int lowBits;
                            int highBits;
                            if ((firstByte & 192) == 128) {
                                lowBits = bits.c(8);
                                highBits = (firstByte & 63) << 8;
                            } else {
                                if ((firstByte & 224) != 192) {
                                    throw FormatException.getFormatInstance();
                                }
                                lowBits = bits.c(16);
                                highBits = (firstByte & 31) << 16;
                            }
                            eciValue = highBits | lowBits;
                        }
                        // An ECI value with no known CharacterSetECI is rejected. A found set
                        // stays in effect for later c.b calls until another ECI replaces it.
                        characterSetECI = CharacterSetECI.getCharacterSetECIByValue(eciValue);
                        if (characterSetECI == null) {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    }
                    case 10: {
                        // The subset and the count are both read, but only subset 1 passes the
                        // count to c.c; other subsets add nothing to sb.
                        int subset = bits.c(4);
                        int count = bits.c(mode.getCharacterCountBits(version));
                        if (subset == 1) {
                            com.google.zxing.qrcode.decoder.c.c(bits, sb, count);
                        }
                        break;
                    }
                    default: {
                        // The count width depends on the version through getCharacterCountBits.
                        // continue jumps to the loop condition, so each handled mode is followed
                        // by reading the next one; a mode with no branch here throws
                        // FormatException.
                        int count = bits.c(mode.getCharacterCountBits(version));
                        switch (modeSwitch[mode.ordinal()]) {
                            case 1:
                                com.google.zxing.qrcode.decoder.c.e(bits, sb, count);
                                continue;
                            case 2:
                                com.google.zxing.qrcode.decoder.c.a(bits, sb, count, fnc1InEffect);
                                continue;
                            case 3:
                                com.google.zxing.qrcode.decoder.c.b(bits, sb, count, characterSetECI, byteSegments, map);
                                continue;
                            case 4:
                                com.google.zxing.qrcode.decoder.c.d(bits, sb, count);
                                continue;
                            default:
                                throw FormatException.getFormatInstance();
                        }
                    }
                }
            } while (mode != Mode.TERMINATOR);
        } catch (IllegalArgumentException ex) {
            throw FormatException.getFormatInstance();
        }
        String text = sb.toString();
        // byteSegments is returned as null when empty, and the level is passed as its name string.
        return new c(resultBytes, text, byteSegments.isEmpty() ? null : byteSegments, ecLevel.toString(), sequenceNumber, parity);
    }

    @Override
    public final void onAutocompleteSelected(AutocompleteData autocompleteData) {
    }

    @Override
    public final void onClearSearch() {
    }

    @Override
    public final void onDialogShown(TrackingEvent trackingEvent) {
    }

    /**
     * Re-runs validation of the store challenge's field rules. The target must be a StoreFragment
     * whose content is a StoreViewModel.
     */
    @Override
    public final void onDismiss() {
        BaseFragment storeFragment = (StoreFragment) this.target;
        int defaultType = StoreFragment.DEFAULT_TYPE;
        StoreViewModel storeViewModel = (StoreViewModel) storeFragment.content;
        storeViewModel.validateFields(((StoreChallenge) storeViewModel.challenge).validations);
    }

    /**
     * The callbacks a, d and g only cast the target to m: a target of another type throws
     * ClassCastException, and a null target throws NullPointerException at getClass.
     */
    @Override
    public final void a(Object obj) {
        ((m) this.target).getClass();
    }

    @Override
    public final void d(Object obj) {
        ((m) this.target).getClass();
    }

    @Override
    public final void g(Object obj) {
        ((m) this.target).getClass();
    }

    @Override
    public final void onOpenTracking(TrackingEvent trackingEvent) {
    }

    @Override
    public final void onPlaceSelected(PlaceDetail placeDetail) {
    }

    @Override
    public final WindowInsetsCompat n(View view, WindowInsetsCompat windowInsetsCompat) {
        // Insets are kept only when ViewCompat.r returns true for the layout; otherwise null is
        // stored. Only when androidx.core.util.b.a does not match the stored g with the new value
        // is g replaced, drawing enabled just when r is non-null and the top inset is above 0, and
        // layout requested. The insets are returned unchanged either way.
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WindowInsetsCompat appliedInsets = ViewCompat.r(appBarLayout) ? windowInsetsCompat : null;
        if (!androidx.core.util.b.a(appBarLayout.g, appliedInsets)) {
            appBarLayout.g = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.r != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    /**
     * Forwards all four arguments unchanged to renderFile on the target.
     */
    @Override
    public final void render(String url, View view, File file, RenderListener renderListener) {
        ((ResourceRenderer) this.target).renderFile(url, view, file, renderListener);
    }

    /**
     * The target maps a key to a map from name to float arrays. The result is the first array
     * element, or NaN when the key or name is absent, the inner map or array is null, or the array
     * is empty; e.g. {k: {"x": [2.5, 1]}} gives 2.5 for (k, "x"). A NaN result must be tested with
     * Float.isNaN, since NaN == NaN is false.
     */
    public final float getFloatValue(Object key, String name) {
        float[] values;
        if (!((HashMap) this.target).containsKey(key)) {
            return Float.NaN;
        }
        HashMap innerMap = (HashMap) ((HashMap) this.target).get(key);
        if (innerMap != null && innerMap.containsKey(name) && (values = (float[]) innerMap.get(name)) != null && values.length > 0) {
            return values[0];
        }
        return Float.NaN;
    }

    /**
     * Each call returns a new empty Gson LinkedTreeMap; the target is not read.
     */
    @Override
    public final Object G() {
        return new LinkedTreeMap();
    }

    /**
     * A null target leads to the message passed to p and a null return; a non-null target of
     * another type throws ClassCastException instead.
     */
    public final SiteId getSiteId() {
        Object source = this.target;
        if (((com.quanerex.android.commons.site.SiteProvider) source) != null) {
            return ((com.quanerex.android.commons.site.SiteProvider) source).getSiteId();
        }
        com.google.maps.android.clustering.c.p("No data source was setted for getting the site ID");
        return null;
    }

    /**
     * Returns whether any target is set. The cast accepts null, but a non-null target that is not
     * a ScannerDelegate throws ClassCastException.
     */
    public final boolean hasSource() {
        return (ScannerDelegate) this.target != null;
    }

    /**
     * The argument is not read; every instance built this way gets the static k.i as target.
     */
    public ProxyHolder(com.facebook.imagepipeline.cache.k source) {
        this.target = com.facebook.imagepipeline.cache.k.i;
    }

    public final void startReauth(Activity activity, OperationInformation operationInformation, int requestCode) {
        // Both arguments are checked first, so null input fails before the provider's intent is
        // built; the operation data travels under the operation.information extra.
        Preconditions.checkParameterNotNull(activity, "activity");
        Preconditions.checkParameterNotNull(operationInformation, "operationInformation");
        // An existing instance of the activity is
        // brought forward instead of stacking a new one. The result comes back under requestCode.
        Intent addFlags = ((ReauthProvider) this.target).getIntent(activity).putExtra("operation.information", operationInformation).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Confirms the built intent is non-null before it is started.
        Preconditions.checkNotNullValue(addFlags, "getIntent(activity)\n    …CTIVITY_REORDER_TO_FRONT)");
        activity.startActivityForResult(addFlags, requestCode);
    }

    /**
     * Only intentSender and requestCode reach startIntentSenderForResult. The call gets null for
     * the fill-in intent and options and 0 for the three flag values, whatever the caller passes.
     */
    public final void startIntentSender(IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        ((Activity) this.target).startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((q) this.target).D(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((q) this.target).F(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((q) this.target).H(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((q) this.target).J(fieldNumber, value);
    }

    /**
     * Sent as raw IEEE 754 bits through H, the same call as writeFixed32, e.g. 1.0f goes as
     * 0x3F800000. The raw conversion keeps NaN bit patterns as they are.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        q output = (q) this.target;
        output.getClass();
        output.H(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Protobuf group encoding: the field tag with wire type 3 (start group), then the message body
     * written by the schema through output.a, then the same field number with wire type 4 (end
     * group). The three steps must stay in this order.
     */
    public final void writeGroup(int fieldNumber, Object value, d1 schema) throws IOException {
        q output = (q) this.target;
        s0 message = (s0) value;
        output.R(fieldNumber, 3);
        schema.f(message, output.a);
        output.R(fieldNumber, 4);
    }

    /**
     * Enums use the same L call as writeInt32.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((q) this.target).L(fieldNumber, value);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((q) this.target).L(fieldNumber, value);
    }

    /**
     * Signed and unsigned fixed 64-bit fields share J because they carry the same bits.
     */
    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((q) this.target).J(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Object value, d1 schema) throws IOException {
        q output = (q) this.target;
        output.N(fieldNumber, (s0) value, schema);
    }

    /**
     * ZigZag encoding keeps small negatives small: 0 to 0, -1 to 1, 1 to 2, -2 to 3. For -1, (-1
     * >> 31) is -1 and (-1 << 1) is -2, and their XOR is 1. The result then goes through S, like
     * writeUInt32.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((q) this.target).S(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * The q.A result goes through U, the same call that writeUInt64 and writeInt64 use.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((q) this.target).U(fieldNumber, q.A(value));
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((q) this.target).H(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((q) this.target).S(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((q) this.target).U(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((q) this.target).U(fieldNumber, value);
    }

    /**
     * Raw IEEE 754 bits via J, as in writeFixed64, e.g. 1.0 is sent as 0x3FF0000000000000.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        q output = (q) this.target;
        output.getClass();
        output.J(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public ProxyHolder(CryptoService cryptoService) {
        this.target = cryptoService;
    }

    /**
     * Concatenates each builder's providers list in iteration order and builds a map from the
     * resulting pairs. For a key found in more than one module, MapsKt.toMap keeps the value from
     * the later module. An empty list gives an empty map, and a null list fails the precondition.
     */
    public ProxyHolder(List modules) {
        Preconditions.checkParameterNotNull(modules, "modules");
        List list = EmptyList.INSTANCE;
        Iterator it = modules.iterator();
        while (it.hasNext()) {
            list = CollectionsKt.plus(list, ((DependencyModuleBuilder) it.next()).providers);
        }
        this.target = MapsKt.toMap(list);
    }

    public ProxyHolder() {
        this.target = new com.facebook.common.disk.a();
    }

    public ProxyHolder(EnrollmentServiceProvider enrollmentServiceProvider) {
        this.target = enrollmentServiceProvider;
    }

    /**
     * Picks the target by code, and any value not listed, such as 0 from getInstance, leaves
     * target null. Code 2 gives the map read by getFloatValue, 16 the object cast in decodeBits,
     * 29 the ReauthProvider used by startReauth, and 22 the FeatureFlagStore instance.
     */
    public ProxyHolder(int type) {
        switch (type) {
            case 2:
                this.target = new HashMap();
                return;
            case 16:
                this.target = new com.google.firebase.platforminfo.c(com.google.zxing.common.reedsolomon.a.l, 20);
                return;
            case 21:
                this.target = new com.facebook.share.model.f(2);
                return;
            case 22:
                this.target = FeatureFlagStore.getInstance();
                return;
            case 29:
                this.target = new ReauthProvider();
                return;
            default:
                return;
        }
    }

    /**
     * Stores the config's delegate, which hasSource then tests for null.
     */
    public ProxyHolder(BarcodeScannerConfig barcodeScannerConfig) {
        this.target = barcodeScannerConfig.delegate;
    }

    public ProxyHolder(Activity activity) {
        this.target = activity;
    }

    /**
     * Links both ways: the write methods go through output, and output.a points back to this
     * holder, which writeGroup hands to the schema. A null output fails before either link is set.
     */
    public ProxyHolder(q output) {
        Charset charset = e0.a;
        Objects.requireNonNull(output, "output");
        this.target = output;
        output.a = this;
    }
}
