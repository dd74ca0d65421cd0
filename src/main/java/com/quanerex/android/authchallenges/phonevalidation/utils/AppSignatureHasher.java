/*
 * Computes an 11-character identifier for the installed app from its package name and its signing
 * certificate. getAppSignatureHash reads the signatures through PackageManager, using the
 * signing-info API on Android P and later, and passes the first signature with the package name to
 * hashSignature. hashSignature digests them with SHA-256 and base64-encodes a short prefix of the
 * digest. An empty string comes back when no signatures are found or SHA-256 is unavailable.
 */
package com.quanerex.android.authchallenges.phonevalidation.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class AppSignatureHasher {
    public final String getAppSignatureHash(Application application) {
        String packageName = application.getPackageName();
        PackageManager packageManager = application.getPackageManager();

        Signature[] appSignatures = null;
        try {
            // GET_SIGNATURES is deprecated from Android P on, so newer devices read SigningInfo
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                // With several signers the current APK signers are read; a single signer may have
                // rotated keys, so its certificate history is read instead.
                if (signingInfo.hasMultipleSigners()) {
                    appSignatures = signingInfo.getApkContentsSigners();
                } else {
                    appSignatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                appSignatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no signatures: an empty hash is returned
        }
        // Only the first signature is hashed; first requires a non-empty array and throws
        // NoSuchElementException otherwise.
        if (appSignatures != null) {
            LandingUtils.checkNotNullValue(packageName, "packageName");
            // The signature as ASCII text, which becomes part of the digest input.
            String charsString = ((Signature) ArraysKt.first(appSignatures)).toCharsString();
            LandingUtils.checkNotNullValue(charsString,
                    "signatures\n             …         .toCharsString()");
            return hashSignature(packageName, charsString);
        }
        return "";
    }

    public final String hashSignature(String packageName, String signature) {
        // Package name and signature are joined by one space, so "a.b" and "ff" give "a.b ff" as
        // the digest input.
        String appInfo = packageName + ' ' + signature;

        try {
            // getInstance throws NoSuchAlgorithmException when no SHA-256 provider exists, caught
            // below.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            Charset charset = StandardCharsets.UTF_8;
            LandingUtils.checkNotNullValue(charset, "UTF_8");
            // Encoding with UTF-8 fixes the bytes regardless of the device's default charset, so
            // the same app always yields the same hash.
            byte[] bytes = appInfo.getBytes(charset);
            LandingUtils.checkNotNullValue(bytes, "this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);

            // first 9 bytes of the digest, base64 encoded and cut to 11 characters
            byte[] truncatedDigest = Arrays.copyOfRange(messageDigest.digest(), 0, 9);

            // 9 bytes are 72 bits, exactly 12 base64
            // characters, and the substring keeps the first 11.
            String base64Hash = Base64.encodeToString(truncatedDigest, Base64.NO_WRAP | Base64.NO_PADDING);
            LandingUtils.checkNotNullValue(base64Hash, "base64Hash");
            int begin = 0;
            int end = 11;
            String result = base64Hash.substring(begin, end);
            LandingUtils.checkNotNullValue(result, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return result;

        } catch (NoSuchAlgorithmException e) {
            // Gives the same empty result as a missing signature in getAppSignatureHash.
            return "";
        }
    }
}
