package com.facebook.imagepipeline.cache;

import android.util.Base64;

import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.app_monitoring.core.services.errortracking.NoopErrorTracking;
import com.quanerex.android.app_monitoring.core.services.logs.Log;
import com.quanerex.android.app_monitoring.core.services.logs.NoopLog;
import com.quanerex.android.app_monitoring.core.services.rum.NoopRum;
import com.quanerex.android.app_monitoring.core.services.rum.Rum;
import com.quanerex.android.app_monitoring.core.services.tracer.NoopTracer;
import com.quanerex.android.app_monitoring.core.services.tracer.Tracer;
import com.quanerex.android.app_monitoring.core.services.trackingdata.NoopTrackingData;
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError;
import com.quanerex.android.mobile_cryptography.core.domain.model.DataToSign;
import com.quanerex.android.mobile_cryptography.core.domain.signer.DataSigner;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * Merged holder of the app monitoring services, each a no-op one until the app monitoring setup
 * puts the real one in: j the log, k the tracking data source, l_2 the RUM, m the error tracking,
 * n the tracer.
 * i is the shared holder that callers keep as their monitoring core. Also the data signer of
 * RsaKeyService: W signs the text with the private key.
 */
public final class k implements DataSigner, com.quanerex.android.app_monitoring.core.AppMonitoreable {

    public static final k i = new k();

    public static Log j = new NoopLog();

    public static TrackingDataSource k = new NoopTrackingData();

    public static Rum l_2 = new NoopRum();

    public static ErrorTracking m = new NoopErrorTracking();

    public static Tracer n = new NoopTracer();

    /**
     * Reports an error that the caller swallows (a single sign-on service that could not start)
     * to the error tracking service, with no attributes.
     */
    public void X(Exception error) {
        m.recordError(error, java.util.Collections.emptyMap());
    }

    /**
     * The SHA-256/PKCS#1 RSA signature of the text's UTF-8 bytes, as Base64 without line breaks:
     * the digest and padding that RsaKeyService gives the key pair.
     */
    public String W(DataToSign data, PrivateKey key) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data.textToSign.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new CryptoError(String.valueOf(e.getMessage()));
        }
    }
}
