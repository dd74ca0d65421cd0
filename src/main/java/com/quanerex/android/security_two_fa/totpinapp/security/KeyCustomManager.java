/*
 * Looks up per-seed secret keys in the Android Keystore, with lookups serialised on a static lock
 * shared by every instance.
 */
package com.quanerex.android.security_two_fa.totpinapp.security;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;

import javax.crypto.SecretKey;

import kotlin.jvm.functions.Function0;

public final class KeyCustomManager {

    public final KeyStore keyStore;
    public static final Object lock = new Object();

    public KeyCustomManager() throws KeyStoreException {
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore = instance;
            // The Keystore provider is loaded with no stream, and it must be loaded before any
            // getKey call.
            this.keyStore.load(null);
        } catch (Throwable thrown) {
            // Propagates checked loading errors without declaring them.
            throw rethrow(thrown);
        }
    }

    public final SecretKey getSecretKey(String id) {
      synchronized (lock) {
          SecretKey secretKey = null;
          // With id "abc" the alias is meli.key.alias.seed.abc, and a null id gives
          // meli.key.alias.seed.null.
          String alias = String.format("meli.key.alias.seed.%s", Arrays.copyOf(new Object[]{id}, 1));
          try {
              // The result is null when no key has that alias, when the stored key is not a
              // SecretKey, or when any caught exception occurs, so callers must handle null.
              Key key = this.keyStore.getKey(alias, null);
              if (key instanceof SecretKey) {
                  secretKey = (SecretKey) key;
              }
          } catch (KeyStoreException e) {
              e.printStackTrace();
          } catch (NoSuchAlgorithmException e) {
              e.printStackTrace();
          } catch (UnrecoverableKeyException e) {
              e.printStackTrace();
          }
          return secretKey;
      }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the original exception is thrown
     * unchanged and unwrapped. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Function0<KeyCustomManager> newInstanceFactory = KeyCustomManagerNewInstance.INSTANCE;
}
