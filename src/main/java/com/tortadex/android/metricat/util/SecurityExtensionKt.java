/*
 * Encrypts a string with AES-CBC using key material taken from the app's own signing certificate.
 * getSignatureFingerprint hashes the first signer with MD5 and returns the colon-separated hex
 * text together with its Base64 form. encryptAes cuts its IV from the hex text, and
 * generateAESKeyFromPassword stretches the Base64 text with PBKDF2 into the key. Each of those two
 * steps reads the package signature again, so one encryption queries the fingerprint twice.
 * Failures inside encryptAes reach the caller as the original exception through rethrow.
 */
package com.tortadex.android.metricat.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;


import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class SecurityExtensionKt {
    public static final String encryptAes(Context context, String plainText) {
        try {
            LandingUtils.checkNotNullParameter(context, "<this>");
            LandingUtils.checkNotNullParameter(plainText, "plainText");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // The IV is the first 16 bytes of the hex signature fingerprint
            byte[] iv = CollectionsKt.toByteArray((Collection) CollectionsKt.chunked(ArraysKt.toList(((String) getSignatureFingerprint(context).getFirst()).getBytes(Charsets.UTF_8)), 16).get(0));
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            SecretKeySpec key = generateAESKeyFromPassword(context);
            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding rounds the output up to the next
            // 16-byte block, so a 5-byte input gives 16 bytes and a 16-byte input gives 32.
            cipher.init(1, key, ivParams);
            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes(Charsets.UTF_8));
            LandingUtils.checkNotNullExpressionValue(encryptedBytes, "this as java.lang.String).getBytes(charset)");
            // Flag 2 is NO_WRAP, which keeps the result on a single line with no line breaks.
            String base64String = Base64.encodeToString(encryptedBytes, 2);
            LandingUtils.checkNotNullExpressionValue(base64String, "encodeToString(encryptedBytes, Base64.NO_WRAP)");
            return base64String;
        } catch (Throwable thrown) {
            // This throw exists only for the compiler. rethrow throws the caught throwable itself,
            // unwrapped, so callers see e.g. NoSuchAlgorithmException or InvalidKeySpecException
            // directly even though encryptAes declares no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Derives a 256-bit (32-byte) AES key with PBKDF2-HMAC-SHA1, using 10000 iterations and the
     * fixed UTF-8 bytes of "salt". Because nothing varies but the fingerprint, the same signing
     * certificate always yields the same key, and this key length makes the cipher AES-256.
     */
    public static final SecretKeySpec generateAESKeyFromPassword(Context context) throws NoSuchAlgorithmException, InvalidKeySpecException {
        LandingUtils.checkNotNullParameter(context, "<this>");
        // The Base64 form of the 47-character hex fingerprint is 64 characters long, and those
        // characters become the password.
        char[] chars = ((String) getSignatureFingerprint(context).getSecond()).toCharArray();
        LandingUtils.checkNotNullExpressionValue(chars, "this as java.lang.String).toCharArray()");
        String str = "salt";
        byte[] salt = str.getBytes(Charsets.UTF_8);
        LandingUtils.checkNotNullExpressionValue(salt, "this as java.lang.String).getBytes(charset)");
        char[] chars2 = chars;
        PBEKeySpec pBEKeySpec = new PBEKeySpec(chars2, salt, 10000, 256);
        SecretKeyFactory skfb = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] encoded = skfb.generateSecret(pBEKeySpec).getEncoded();
        return new SecretKeySpec(encoded, "AES");
    }

    // Fingerprint of the first signing certificate, as colon-separated hex and as its Base64 form
    public static final Pair<String, String> getSignatureFingerprint(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] sigArr;
            // API 28 and up read signingInfo, and API 33 and up need the PackageInfoFlags overload
            // of getPackageInfo. Older versions fall back to the legacy signatures array,
            // requested with flag 64 (GET_SIGNATURES).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    sigArr = pm.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES)).signingInfo.getApkContentsSigners();
                } else {
                    sigArr = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                }
            } else {
                sigArr = pm.getPackageInfo(context.getPackageName(), 64).signatures;
            }
            Iterator<Signature> signers = Arrays.asList(sigArr).iterator();
            // Only the first signer is hashed. An empty signer array skips this block and ends in
            // the empty-pair return.
            if (signers.hasNext()) {
                Signature sig = (Signature) signers.next();
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(sig.toByteArray());
                byte[] publicKey = md5.digest();
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < publicKey.length; i++) {
                    if (i != 0) {
                        hexString.append(":");
                    }
                    byte b = publicKey[i];
                    // Masking with 255 turns the signed byte into 0..255, so byte -1 gives "ff".
                    // Single digits are zero-padded, so byte 10 gives "0a" and every byte takes
                    // exactly two characters.
                    String appendString = Integer.toHexString(b & 255);
                    if (appendString.length() == 1) {
                        hexString.append("0");
                    }
                    hexString.append(appendString);
                }
                String originalKey = hexString.toString();
                LandingUtils.checkNotNullExpressionValue(originalKey, "toRet.toString()");
                byte[] base64Bytes = Base64.encode(originalKey.getBytes(Charsets.UTF_8), 2);
                LandingUtils.checkNotNullExpressionValue(base64Bytes, "encode(fingerPrint.toByteArray(), Base64.NO_WRAP)");
                return new Pair<>(originalKey, new String(base64Bytes, Charsets.UTF_8));
            }
        } catch (PackageManager.NameNotFoundException ex) {
            CrashTracker.trackException("Security FingerPrint", "Package name not found", new TrackableException("Package name not found", ex));
        } catch (NoSuchAlgorithmException ex2) {
            CrashTracker.trackException("Security FingerPrint", "No such an algorithm", new TrackableException("No such an algorithm", ex2));
        } catch (Exception ex3) {
            CrashTracker.trackException("Security FingerPrint", "Unexpected error", new TrackableException("Unexpected error", ex3));
        }
        // Reached when there is no signer or when one of the exceptions above was reported.
        // Callers get two empty strings rather than null.
        return new Pair<>("", "");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
