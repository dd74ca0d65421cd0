package com.quanerex.android.security.attestation.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import backend.Backend;
import com.quanerex.android.security.attestation.AttestationCallback;
import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl;
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys;

import com.tortadex.driver.AppStartSetup;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The attestation prepared at start (AttestationConfiguration, priority 2 of ConfigurationManager)
 * against the backend stand-in. Play Integrity can't be reached here, so the app's own error path
 * runs: the attest token the server issued is never handed out without its verdict.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttestationConfigurationTest {

    private static final String ATTEST_TOKEN = "POST /device_attestation/v3/android/attest_token";

    private final String previous = System.getProperty(Backend.PROPERTY);
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.close();
        if (previous != null) {
            System.setProperty(Backend.PROPERTY, previous);
        }
    }

    // The service's Play Integrity tasks and callbacks come back on the main looper.
    private static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private List<String> requests(String request) {
        return backend.requests().stream().filter(request::equals).collect(Collectors.toList());
    }

    @Test
    public void tokenIssuedAtStartIsNotHandedOutWithoutItsPlayIntegrityVerdict() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppStartSetup.storage(context, Collections.singletonList(new AttestationStorageKeys()));

        new AttestationConfiguration().configure(context);
        await(() -> !requests(ATTEST_TOKEN).isEmpty(), 10_000);
        // The verdict is tried three times (1 s, then 2 s apart) and fails each time; the token is
        // then dropped and never linked.
        await(() -> false, 4_000);
        assertEquals(1, requests(ATTEST_TOKEN).size());
        assertTrue(requests(ATTEST_TOKEN + "/link").isEmpty());

        String[] signature = new String[1];
        AttestationServiceImpl.INSTANCE.retrieveAttestationSignature(context, "test", new AttestationCallback() {
            @Override
            public void onFailure(String error) {
                signature[0] = "failure: " + error;
            }

            @Override
            public void onSuccess(String result) {
                signature[0] = result;
            }
        });
        await(() -> signature[0] != null, 10_000);
        assertEquals("EMPTY_ATTESTATION", signature[0]);
    }
}
