/*
 * Derives a fixed AES key and IV from the app's own signing certificate and uses them to encrypt
 * and decrypt strings with AES/CBC/PKCS5 padding. getSignatureFingerprint builds the certificate's
 * MD5 digest as colon-separated hex, plus that text in Base64. encrypt and decrypt cut the IV from
 * the hex text, and generateAESKeyFromPassword runs PBKDF2 over the Base64 text. Key and IV depend
 * only on the certificate, so the same input always yields the same ciphertext, and decrypt
 * recovers only text encrypted under that certificate.
 */
package com.tortadex.android.charlie_toolkit.extension;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

/**
 * Extension methods to get credentials and encrypt and decrypt with AES-CBC
 */
public final class SecurityExtensionKt {

    /**
     * The IV length AES needs, also used as the chunk size that cuts the IV out of the fingerprint
     * bytes.
     */
    private static final int AES_IV_BYTE_SIZE = 16;
    private static final int PASSWORD_ITERATIONS = 10000;
    /**
     * The requested PBKDF2 output length, which gives an AES-256 key.
     */
    private static final int AES_KEY_SIZE_BITS = 256;

    /**
     * Get application's certificate and digest it with MD5 too.
     * It returns both digest in Pair
     * If some exception is thrown, return empty values
     *
     * @return Both first is MD5 Alphanumeric representation
     * of application's cert, second its encoded with Base64
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    public static Pair<String, String> getSignatureFingerprint(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo;
            Signature[] signatureList;

            // API 28 and later read signers through signingInfo, and API 33 and later need the
            // PackageInfoFlags overload. Older releases fall back to the signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageInfo = pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES));
                } else {
                    packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                }
                signatureList = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatureList = packageInfo.signatures;
            }
            // Only the first signer is used, because the loop returns on its first pass. An empty
            // array skips the loop and falls through to the empty pair.
            for (Signature signature : signatureList) {
                byte[] cert = signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(cert);
                byte[] digestMd5 = md.digest();
                StringBuilder toRet = new StringBuilder();
                for (int i = 0; i < digestMd5.length; i++) {
                    if (i != 0) {
                        toRet.append(":");
                    }
                    // Masking maps the signed byte to 0–255, so toHexString gives 9c for -100
                    // instead of the sign-extended ffffff9c.
                    int b = digestMd5[i] & 0xff;
                    String st = Integer.toHexString(b);
                    // Single-digit values are zero-padded, e.g. 10 becomes 0a, so every byte is
                    // two hex digits. The 16-byte digest therefore gives 47 characters once the
                    // colons are added.
                    if (st.length() == 1) {
                        toRet.append("0");
                    }
                    toRet.append(st);
                }
                String fingerPrint = toRet.toString();
                // NO_WRAP keeps the Base64 on one line; the 47 UTF-8 bytes encode to 64
                // characters.
                byte[] encoded = Base64.encode(fingerPrint.getBytes(kotlin.text.Charsets.UTF_8), Base64.NO_WRAP);
                String encodedFingerprint = new String(encoded, kotlin.text.Charsets.UTF_8);
                return new Pair<>(fingerPrint, encodedFingerprint);
            }
        } catch (PackageManager.NameNotFoundException e) {
            CrashTracker.notifyWithMetadata("Security FingerPrint", "Package name not found", new TrackableException("Package name not found", e));
        } catch (NoSuchAlgorithmException e) {
            CrashTracker.notifyWithMetadata("Security FingerPrint", "No such an algorithm", new TrackableException("No such an algorithm", e));
        } catch (Exception e) {
            CrashTracker.notifyWithMetadata("Security FingerPrint", "Unexpected error", new TrackableException("Unexpected error", e));
        }
        // Reached after any caught exception has been reported, or when there were no signers.
        return new Pair<>("", "");
    }

    /**
     * Encrypts a plain text using AES-CBC algorithm
     *
     * @param plainText Plain text
     * @return Encrypted text encoded in Base64
     */
    public static String encrypt(Context context, String plainText) throws IllegalArgumentException, NullPointerException {
        try {
            Cipher ecipher;
            byte[] encryptedBytes;
            ecipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // The 47-byte hex fingerprint, chunked by 16, splits into pieces of 16, 16 and 15.
            // Only the first piece becomes the IV, i.e. the first 16 characters, such as
            // ab:cd:ef:01:23:4.
            Iterable ivByte = ArraysKt.toList(getSignatureFingerprint(context).getFirst().getBytes(kotlin.text.Charsets.UTF_8));
            List keyList = CollectionsKt.chunked(ivByte, AES_IV_BYTE_SIZE);
            byte[] keyArray = CollectionsKt.toByteArray((Collection) keyList.get(0));
            IvParameterSpec ivspec = new IvParameterSpec(keyArray);
            ecipher.init(Cipher.ENCRYPT_MODE, generateAESKeyFromPassword(context), ivspec);
            byte[] plainBytes = plainText.getBytes(kotlin.text.Charsets.UTF_8);
            encryptedBytes = ecipher.doFinal(plainBytes);
            // NO_WRAP output contains no line breaks, matching the NO_WRAP decode in decrypt.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Decrypts and cypher text using AES-CBC algorithm
     *
     * @param cypherText Cypher text
     * @return Decrypted text
     */
    public static String decrypt(Context context, String cypherText) {
        try {
            byte[] encryptedBytes = Base64.decode(cypherText, Base64.NO_WRAP);
            byte[] decryptedBytes;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // The IV must be rebuilt exactly as in encrypt, since CBC decryption with a different
            // IV corrupts the first block.
            Iterable ivBytes = ArraysKt.toList(getSignatureFingerprint(context).getFirst().getBytes(kotlin.text.Charsets.UTF_8));
            List x = CollectionsKt.chunked(ivBytes, AES_IV_BYTE_SIZE);
            IvParameterSpec ivSpec = new IvParameterSpec(CollectionsKt.toByteArray((Collection) x.get(0)));
            cipher.init(Cipher.DECRYPT_MODE, generateAESKeyFromPassword(context), ivSpec);
            // Padding is checked and removed here; a mismatch raises a checked exception that
            // leaves through sneakyThrow.
            decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, kotlin.text.Charsets.UTF_8);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Used <pre>PBKDF2WithHmacSHA1</pre> and the Base64 encoded MD5 signature of the app to generate an
     * AES key.
     *
     * @return AES key
     */
    public static SecretKeySpec generateAESKeyFromPassword(Context context) throws NoSuchAlgorithmException, InvalidKeySpecException {
        final SecretKeyFactory pbe = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        // Each call looks the signature up again; the Base64 fingerprint text serves as the
        // password characters.
        String md5HexPlusBase64 = getSignatureFingerprint(context).getSecond();
        char[] md5Hex = md5HexPlusBase64.toCharArray();
        byte[] salt = "salt".getBytes(kotlin.text.Charsets.UTF_8);
        // The fixed salt and 10,000 iterations make the key identical on every call for a given
        // certificate.
        final PBEKeySpec spec = new PBEKeySpec(md5Hex, salt, PASSWORD_ITERATIONS, AES_KEY_SIZE_BITS);
        return new SecretKeySpec(pbe.generateSecret(spec).getEncoded(), "AES");
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable is thrown unchanged, checked or not. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
