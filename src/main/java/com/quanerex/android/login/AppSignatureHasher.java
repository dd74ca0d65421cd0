/*
 * Computes a short app hash from the package name and the app's signing certificate.
 * getAppSignatureHash reads the first signature through the API the device's SDK level supports
 * and passes its character form to hashWithPackage. hashWithPackage hashes "package signature"
 * with SHA-256 and Base64-encodes the first 9 digest bytes. Lookup and hashing failures both end
 * in an empty string rather than an exception.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppSignatureHasher {
    public final String getAppSignatureHash(Application application) {
        String packageName = application.getPackageName();
        PackageManager packageManager = application.getPackageManager();
        try {
            Signature[] signatures;
            // From API 28, SigningInfo is read. Several signers give the current APK signers; a
            // single signer gives its rotation history.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures != null) {
                // Kotlin's first throws NoSuchElementException on an empty array, so only a null
                // array reaches the empty-string return.
                Signature signature = kotlin.collections.ArraysKt.first(signatures);
                return hashWithPackage(packageName, signature.toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the package is not found or no signatures are returned.
        return "";
    }

    public final String hashWithPackage(String packageName, String signature) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            StringBuilder builder = new StringBuilder();
            builder.append(packageName);
            builder.append(' ');
            builder.append(signature);
            String appInfo = builder.toString();
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = appInfo.getBytes(charset);
            instance.update(bytes);
            // Only the first 9 bytes of the digest are encoded
            byte[] hashBytes = new byte[9];
            byte[] digest = instance.digest();
            int i = 0;
            while (i < 9) {
                hashBytes[i] = digest[i];
                i++;
            }
            // 9 bytes give exactly 12 characters with no "="
            // and no newline.
            String base64Hash = Base64.encodeToString(hashBytes, Base64.NO_WRAP | Base64.NO_PADDING);
            // Keeps 11 of the 12 encoded characters, dropping the last one.
            String substring = base64Hash.substring(0, 11);
            return substring;
        } catch (NoSuchAlgorithmException e) {
            // Without a SHA-256 provider the hash is an empty string.
            return "";
        }
    }
}
