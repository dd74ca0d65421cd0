package com.tortadex.android.login.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.login.LoginModule;
import com.tortadex.login.model.event.AcceptTermAndConditionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** Accepting the terms stores the acceptance with its expiry and opens its link in this app, until the login session is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenDeepLinkCommandTest {

    @Test
    public void acceptedTermsAreStoredWithExpiryAndTheirLinkOpensUntilSessionCleared() {
        Application application = RuntimeEnvironment.getApplication();
        List<Intent> launched = new ArrayList<>();
        boolean[] sessionCleared = {false};
        boolean[] screenRemoved = {false};
        OpenDeepLinkCommand command = new OpenDeepLinkCommand(application, application.getPackageName(),
                intent -> { launched.add(intent); return Unit.INSTANCE; },
                () -> { sessionCleared[0] = true; return Unit.INSTANCE; },
                intent -> Unit.INSTANCE,
                () -> { screenRemoved[0] = true; return Unit.INSTANCE; });

        long before = System.currentTimeMillis();
        command.execute(new AcceptTermAndConditionEvent("logistics://home?tab=1", 60_000L), Collections.singletonMap("from", "tyc"));

        KeyValueStorage storage = LoginModule.instance.getSessionStorage(application);
        AcceptTermAndConditionEvent stored = (AcceptTermAndConditionEvent) storage.getValue("TYC_ACCEPTED",
                AcceptTermAndConditionEvent.class, AcceptTermAndConditionEvent.class);
        assertEquals("logistics://home?tab=1", stored.getDeeplink());
        assertTrue(stored.getExpiredTimestampInMillis() >= before + 60_000L);

        assertEquals(1, launched.size());
        Intent intent = launched.get(0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("logistics://home?tab=1&from=tyc", intent.getData().toString());
        assertEquals(application.getPackageName(), intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(screenRemoved[0]);
        assertFalse(sessionCleared[0]);

        LoginModule.instance.clearSessionModuleData(application);
        assertNull(storage.getValue("TYC_ACCEPTED", AcceptTermAndConditionEvent.class, AcceptTermAndConditionEvent.class));
    }
}
