/*
 * Checks whether an installed package's signing-certificate digest appears in a configured list of
 * Base64 digests. matchesInstalledPackage loads the package's signatures and hashes the first
 * certificate with the configured HashType through signatureHash. When the caller allows it and
 * the configured type is not SHA, it retries with SHA before reporting a miss. A package that is
 * not installed yields false, not an exception.
 */
package com.quanerex.android.authentication.signature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PackageSignatureVerifier {
    /**
     * Fallback algorithm. When hashType already equals it, a retry would compute the same digest,
     * so matchesInstalledPackage skips it.
     */
    public static final HashType DEFAULT_HASH_TYPE = HashType.SHA;
    public final HashType hashType;
    public final String packageName;
    public final List signatures;

    public PackageSignatureVerifier(String packageName, HashType hashType, List signatures) {
        this.packageName = packageName;
        this.hashType = hashType;
        this.signatures = signatures;
    }

    public final boolean matchesInstalledPackage(PackageManager packageManager, boolean allowDefaultHashFallback) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
            // Without it, signatureHash would find no signatures and return null.
            PackageInfo packageInfo = packageManager.getPackageInfo(this.packageName, 64);
            String signature = signatureHash(packageInfo, this.hashType);
            boolean matches = true;
            // A null hash (no signatures or an unknown algorithm) is looked up as well, so it
            // counts as a match only if the list itself holds null.
            if (!CollectionsKt.contains(this.signatures, signature)) {
                // Example: with hashType SHA_256, fallback allowed and no SHA-256 hit, the digest
                // is recomputed with SHA and checked again. With hashType SHA or fallback off, the
                // first miss is final.
                if (!allowDefaultHashFallback || this.hashType == DEFAULT_HASH_TYPE) {
                    matches = false;
                } else {
                    if (!CollectionsKt.contains(this.signatures, signatureHash(packageInfo, DEFAULT_HASH_TYPE))) {
                        matches = false;
                    }
                }
            }
            return matches;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The digest of the package's first signing certificate under the given hash, as Base64 with
     * its trailing newline: the form the trusted signatures and token envelopes carry. Null when
     * the package info holds no signature.
     */
    public static String signatureHash(PackageInfo packageInfo, HashType hashType) {
        Signature[] packageSignatures = packageInfo.signatures;
        if (packageSignatures == null || packageSignatures.length == 0) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance(hashType.getValue()).digest(packageSignatures[0].toByteArray());
            return Base64.encodeToString(digest, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
