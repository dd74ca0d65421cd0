package com.facebook.imagepipeline.cache;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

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
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView;
import com.quanerex.android.errorhandler.v2.core.errorscreen.ServerAndesFeedbackScreenErrorComponent;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.hub.data.model.ErrorResponse;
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
 * RsaKeyService: W signs the text with the private key. Also the registration hub's error screen:
 * V shows it over a container.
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

    /**
     * Shows errorhandler's andes server error screen for the hub's screen screenId over the
     * container, with a retry when a listener is given and the error allows it; a message goes to
     * the error tracking.
     */
    public void V(ViewGroup container, String screenId, ErrorResponse error, String message, View.OnClickListener retry) {
        if (message != null) {
            m.recordError(new Exception(message), java.util.Collections.emptyMap());
        }
        ErrorCodeContext context = new ErrorCodeContext("hub", screenId, null, null, null, null, null, null);
        container.addView(new AndesFeedbackScreenErrorView(container.getContext(), new ServerAndesFeedbackScreenErrorComponent(
                container.getContext(), com.facebook.appevents.codeless.l.e(context), error == null || error.getRetryEnabled() ? retry : null)),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** V with its defaults: each bit of mask (error 4, message 8, retry 16) leaves that argument out. */
    public static void V(k handler, ViewGroup container, String screenId, ErrorResponse error, String message, View.OnClickListener retry, int mask) {
        handler.V(container, screenId, (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : message, (mask & 16) != 0 ? null : retry);
    }
}
