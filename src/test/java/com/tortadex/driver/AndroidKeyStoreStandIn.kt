/*
 * Registers a JCA provider named AndroidKeyStore that supplies a `KeyStore`, an RSA pair generator
 * and an AES key generator. It also registers a second provider, inserted first, that supplies
 * AES/GCM only for this store's AES keys. The generators take their alias from the
 * `KeyGenParameterSpec` given at init and write into the shared companion maps, which `Store`
 * reads. Because of that, init with a spec must come before generation for a key to land under its
 * alias. The maps are static, so entries outlive a single `KeyStore` instance and persist until
 * deleted or the class is unloaded.
 */
package com.tortadex.driver

import android.security.keystore.KeyGenParameterSpec
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's AndroidKeyStore, which the Robolectric host lacks: a JCA provider of that
 * name whose keys live in memory for the run. RSA pairs and AES keys are made by the JDK's own
 * providers and kept under the alias of the KeyGenParameterSpec they were made with; its AES/GCM
 * cipher serves the AES keys.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore stand-in") {

    /**
     * JCA maps each service name to a class name and builds it by reflection, so each registered
     * class needs to be public with a no-argument constructor.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.RSA", RsaPairs::class.java.name)
        put("KeyGenerator.AES", AesKeys::class.java.name)
    }

    /** The store's AES/GCM cipher, ahead of the JVM's own ones but only for the store's AES keys. */
    class Ciphers : Provider("AndroidKeyStoreCipher", "1.0", "AES/GCM of the AndroidKeyStore stand-in's keys") {
        init {
            put("Cipher.AES/GCM/NoPadding", GcmCipher::class.java.name)
            // Through the `SupportedKeyClasses` attribute, JCA picks this cipher only for a
            // `KeyStoreSecretKey`. Any other AES key falls through to the next provider even
            // though this one sits at position 1.
            put("Cipher.AES/GCM/NoPadding SupportedKeyClasses", KeyStoreSecretKey::class.java.name)
        }
    }

    companion object {
        /** Private or secret key, and the public key of a pair, by alias. */
        private val keys = ConcurrentHashMap<String, Key>()
        /**
         * Public keys are kept apart from `keys`. Aliases without a public key, such as AES keys,
         * therefore have no certificate, and `engineGetCertificate` returns null for them.
         */
        private val publicKeys = ConcurrentHashMap<String, PublicKey>()

        fun install() {
            // Checking each provider by name first means repeated `install` calls add nothing
            // twice.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreStandIn())
            if (Security.getProvider("AndroidKeyStoreCipher") == null) Security.insertProviderAt(Ciphers(), 1)
        }
    }

    /** The certificate of a pair: only its public key is read. */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        /**
         * The encoding is the public key's own encoding, not a real X.509 certificate.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun getPublicKey(): PublicKey = key
        /**
         * Both `verify` overloads throw `UnsupportedOperationException`, so no signature check can
         * be made against this certificate.
         */
        override fun verify(key: PublicKey) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey, sigProvider: String) = throw UnsupportedOperationException()
        override fun toString() = "PublicKeyCertificate(${key.algorithm})"
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificate(alias: String): Certificate? = publicKeys[alias]?.let(::PublicKeyCertificate)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        /**
         * The date is created on each call rather than stored, so it reads as "now" for any alias
         * that exists.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        /**
         * The key is stored with no protection and the password is dropped.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
            // A null or empty chain leaves any earlier public key under the alias in place.
            chain?.firstOrNull()?.let { publicKeys[alias] = it.publicKey }
        }
        /**
         * Importing a key as raw protected bytes is refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        /** A secret key imported with its KeyProtection (a TOTP seed) is kept like a generated one. */
        override fun engineSetEntry(alias: String, entry: java.security.KeyStore.Entry, protParam: java.security.KeyStore.ProtectionParameter?) {
            // The entry's protection parameter is dropped. Other entry kinds go to `KeyStoreSpi`'s
            // default handling, which calls the setters here.
            if (entry is java.security.KeyStore.SecretKeyEntry) keys[alias] = entry.secretKey else super.engineSetEntry(alias, entry, protParam)
        }
        /**
         * Only the public key is kept, and `keys` gets nothing, so this alias stays out of
         * `aliases`, `containsAlias` and `size`.
         */
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { publicKeys[alias] = cert.publicKey }
        /**
         * Both maps are cleared for the alias, so a pair leaves no stray public key behind.
         */
        override fun engineDeleteEntry(alias: String) { keys.remove(alias); publicKeys.remove(alias) }
        /**
         * The aliases are copied to a list, so the enumeration is not affected by later changes to
         * the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        /**
         * This is always false, even after `engineSetCertificateEntry`.
         */
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * The match is by public-key equality, taking the first match in the map's iteration
         * order.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? = publicKeys.entries.firstOrNull { it.value == cert.publicKey }?.key
        /**
         * Nothing is written out, and `engineLoad` reads nothing. As a result, `load(null)` works
         * and the contents always come from the shared maps.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    class RsaPairs : KeyPairGeneratorSpi() {
        private var alias = ""
        /**
         * The size defaults to 2048 bits when no `initialize` call sets one, or when the spec's
         * key size is not positive.
         */
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any parameter spec other than `KeyGenParameterSpec` throws `ClassCastException`.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun generateKeyPair(): KeyPair {
            // Naming SunRsaSign keeps the request from coming back to this provider's own RSA
            // entry.
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            generator.initialize(size)
            // The pair is stored under the alias, and a second generation with the same alias
            // replaces the first.
            return generator.generateKeyPair().also {
                keys[alias] = it.private
                publicKeys[alias] = it.public
            }
        }
    }

    /** An AES key of the store, which the store's cipher serves. */
    class KeyStoreSecretKey(private val bytes: ByteArray) : SecretKey {
        override fun getAlgorithm() = "AES"
        override fun getFormat() = "RAW"
        /**
         * A copy is returned, so callers cannot change the stored key bytes.
         */
        override fun getEncoded(): ByteArray = bytes.clone()
    }

    /**
     * The store's AES/GCM cipher: as the device's key store does for a key made without randomized encryption, it
     * takes the caller's IV for each encryption (the JVM's ciphers refuse one IV twice with a key).
     */
    class GcmCipher : CipherSpi() {
        /**
         * SunJCE is named so that selection cannot return to this class, since `Ciphers` is first
         * in the provider list.
         */
        private var cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE")

        private fun fresh(key: Key): SecretKeySpec {
            // A new inner cipher on each init drops the key and IV the previous one remembered,
            // which is how a repeated IV gets through.
            cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE")
            // The inner cipher receives the key's bytes wrapped as a plain `SecretKeySpec`.
            return SecretKeySpec(key.encoded, "AES")
        }

        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = cipher.init(opmode, fresh(key), random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            fresh(key).let { cipher.init(opmode, it, params, random) }
        override fun engineInit(opmode: Int, key: Key, params: java.security.AlgorithmParameters?, random: SecureRandom?) =
            fresh(key).let { cipher.init(opmode, it, params, random) }
        /**
         * Mode and padding are fixed by the service name, so these setters ignore their arguments.
         */
        override fun engineSetMode(mode: String) {}
        override fun engineSetPadding(padding: String) {}
        override fun engineGetBlockSize() = cipher.blockSize
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        /**
         * This returns the inner cipher's IV, including one it generated when the caller gave none
         * for encryption.
         */
        override fun engineGetIV(): ByteArray? = cipher.iv
        override fun engineGetParameters(): java.security.AlgorithmParameters? = cipher.parameters
        override fun engineUpdateAAD(src: ByteArray, offset: Int, len: Int) = cipher.updateAAD(src, offset, len)
        override fun engineUpdate(input: ByteArray, inputOffset: Int, inputLen: Int): ByteArray? = cipher.update(input, inputOffset, inputLen)
        override fun engineUpdate(input: ByteArray, inputOffset: Int, inputLen: Int, output: ByteArray, outputOffset: Int) =
            cipher.update(input, inputOffset, inputLen, output, outputOffset)
        /**
         * For encryption, the inner GCM cipher appends the authentication tag to the returned
         * bytes.
         */
        override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int): ByteArray = cipher.doFinal(input, inputOffset, inputLen)
        override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int, output: ByteArray, outputOffset: Int) =
            cipher.doFinal(input, inputOffset, inputLen, output, outputOffset)
    }

    class AesKeys : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * The size defaults to 256 bits unless an init call sets it.
         */
        private var size = 256

        /**
         * An init with only a random source changes neither the alias nor the size.
         */
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey {
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(size)
            // The key is returned as a `KeyStoreSecretKey`, so the `Ciphers` provider's key-class
            // rule selects `GcmCipher` for it. The key is also stored under the spec's alias.
            return KeyStoreSecretKey(generator.generateKey().encoded).also { keys[alias] = it }
        }
    }
}
