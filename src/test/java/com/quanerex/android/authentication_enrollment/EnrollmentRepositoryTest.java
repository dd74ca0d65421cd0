package com.quanerex.android.authentication_enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository;
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentLocalState;
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentStorageCatalog;
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider;
import com.quanerex.android.authentication_enrollment.usecase.EnrollmentEventHandler;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;

import com.tortadex.driver.AppStartSetup;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pending-enrollment flag: kept in storage across instances, cleared by a logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnrollmentRepositoryTest {

    private static EnrollmentRepository newRepository() {
        return new EnrollmentRepository(new EnrollmentServiceProvider(), new EnrollmentLocalState());
    }

    @Test
    public void flagSurvivesInStorageAndLogoutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AppStartSetup.storage(context, Collections.singletonList(new EnrollmentStorageCatalog()));

        assertNull(newRepository().r());
        newRepository().A(true);
        EnrollmentRepository repository = newRepository();
        assertEquals(Boolean.TRUE, repository.r());

        Dispatcher2.register("auth_logout", new EnrollmentEventHandler(repository));
        Dispatcher2.publish("auth_logout", new Bundle());
        assertNull(repository.r());
        assertNull(newRepository().r());
    }
}
