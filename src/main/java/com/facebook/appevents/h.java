package com.facebook.appevents;

import android.net.Uri;

import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.mobile_cryptography.core.infrastructure.repository.KeyRepositoryNative;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.AliasProvider;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.RsaKeyService;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService;
import com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder;

/**
 * A class merged by the code optimiser (not Facebook's app events). Written so far: the shared
 * holders of the enrollment use cases, each created by its first user and reused afterwards (R the
 * save strategy's encoder, S the update strategy's encoder, T the key pair generator, U the secret
 * key generator), and the shared key readers: i() the device key pair, j() the secret key.
 * c(uri) reads the invitation that a registration hub link carries.
 */
public final class h {

    public static androidx.activity.result.contract.a R;
    public static androidx.activity.result.contract.a S;
    public static androidx.activity.result.contract.a T;
    public static androidx.activity.result.contract.a U;

    private static RsaKeyService publicKeyReader;
    private static SecretKeyService secretKeyReader;

    public static synchronized RsaKeyService i() {
        if (publicKeyReader == null) {
            publicKeyReader = new RsaKeyService(new com.facebook.imagepipeline.cache.k(), new KeyRepositoryNative(),
                    new AliasProvider(new Object()));
        }
        return publicKeyReader;
    }

    public static synchronized SecretKeyService j() {
        if (secretKeyReader == null) {
            secretKeyReader = new SecretKeyService(new PublicKeyEncoder(), new androidx.activity.result.contract.a());
        }
        return secretKeyReader;
    }

    /** The invitation_id and invitation_flow query parameters of a hub link, each null when absent. */
    public static ContextualParameters c(Uri uri) {
        return new ContextualParameters(uri.getQueryParameter("invitation_id"), uri.getQueryParameter("invitation_flow"));
    }
}
