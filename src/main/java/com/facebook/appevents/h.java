package com.facebook.appevents;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.mobile_cryptography.core.infrastructure.repository.KeyRepositoryNative;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.AliasProvider;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.RsaKeyService;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService;
import com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder;

/**
 * A class merged by the code optimiser (not Facebook's app events). Written: the shared
 * holders of the enrollment use cases, each created by its first user and reused afterwards (R the
 * save strategy's encoder, S the update strategy's encoder, T the key pair generator, U the secret
 * key generator), and the shared key readers: i() the device key pair, j() the secret key.
 * c(uri) reads the invitation that a registration hub link carries. d(...) writes the support chat's
 * header texts.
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

    /** The support chat's header: the map's "title" and "subtitle" in their views; a subtitle without text is hidden. */
    public static void d(java.util.Map<String, String> texts, Context context, TextView titleView, TextView subtitleView) {
        if (titleView != null) {
            titleView.setText(texts.get("title"));
        }
        if (subtitleView != null) {
            String subtitle = texts.get("subtitle");
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
