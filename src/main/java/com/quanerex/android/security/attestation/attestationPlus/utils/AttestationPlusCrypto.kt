package com.quanerex.android.security.attestation.attestationPlus.utils

import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import com.quanerex.android.security.attestation.commons.decodeBase64
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import javax.crypto.Cipher

/**
 * The attestation plus key work (the role the merged AssetViewRenderer held for it): the device's
 * RSA key pair in the Android keystore, decrypting the server's answer with it, and encrypting the
 * validations with the server's public key.
 */
class AttestationPlusCrypto {

    // Decrypts the Base64 text block by block with the key stored in the Android keystore.
    fun decryptWithKeystore(text: String): String? {
        var result: String? = null
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // An AndroidKeyStore instance has to be loaded, with no stream, before any key can be
            // read from it.
            keyStore.load(null)
            // The alias must match the one in generateKeyPair. If no key is stored under it,
            // getKey returns null, the cast throws, and the method returns null.
            val privateKey = keyStore.getKey("data_signature_attestation_plus", null) as PrivateKey
            val encrypted = text.decodeBase64()
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val builder = ByteArrayOutputStream()
            var offset = 0
            while (offset < encrypted.size) {
                var length = encrypted.size - offset
                // 256 bytes is one ciphertext block for the 2048-bit key made by generateKeyPair,
                // so the input must be a whole number of blocks.
                if (256 <= length) {
                    length = 256
                }
                val block = ByteArray(length)
                System.arraycopy(encrypted, offset, block, 0, length)
                val decrypted = cipher.doFinal(block)
                builder.write(decrypted)
                offset += 256
            }
            result = String(builder.toByteArray(), StandardCharsets.UTF_8)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return result
    }

    // Encrypts the text in 245-byte blocks with the given public key and returns URL-safe Base64.
    fun encryptWithPublicKey(text: String?, publicKeyEncoded: String): String? {
        var result: String?
        try {
            val keySpec = X509EncodedKeySpec(publicKeyEncoded.decodeBase64())
            val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            // A null text throws here; the catch turns that into a null result.
            val bytes = text!!.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val blocks = ArrayList<ByteArray>()
            var offset = 0
            while (offset < bytes.size) {
                var length = bytes.size - offset
                // 245 is the most PKCS#1 v1.5 padding lets one block carry with a 2048-bit key
                // (256 - 11).
                if (245 <= length) {
                    length = 245
                }
                val block = ByteArray(length)
                System.arraycopy(bytes, offset, block, 0, length)
                blocks.add(cipher.doFinal(block))
                offset += 245
            }
            // Joins the encrypted blocks in order into one array before encoding.
            var output = ByteArray(0)
            for (block in blocks) {
                val combined = Arrays.copyOf(output, output.size + block.size)
                System.arraycopy(block, 0, combined, output.size, block.size)
                output = combined
            }
            result = Base64.encodeToString(output, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (exception: Exception) {
            exception.printStackTrace()
            result = null
        }
        return result
    }

    fun generateKeyPair(): KeyPair {
        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        // Purpose 3 is encrypt (1) plus decrypt (2). The alias is the one decryptWithKeystore
        // reads. Generating again replaces the stored pair.
        val spec = KeyGenParameterSpec.Builder("data_signature_attestation_plus", 3).run {
            setKeySize(2048)
            // The keystore only allows paddings listed here, and both directions use
            // RSA/ECB/PKCS1Padding.
            setEncryptionPaddings("PKCS1Padding")
            build()
        }
        generator.initialize(spec)
        return generator.generateKeyPair()
    }
}
