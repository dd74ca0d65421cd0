package com.tortadex.driver.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.commons.serialization.GsonParser;
import com.tortadex.driver.ActivityFactory;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.R;
import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.util.DriverSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A step whose onboarding observes on_view_created shows the onboarding dialog when the step screen
 * opens, records its id, and does not show it again the next time the step opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingManagerTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"profile\",\"steps\":{"
            + "\"profile\":{\"id\":\"profile\",\"ui_type\":\"profile_layout\",\"component_order\":[\"wait\"],"
            + "\"components\":{\"wait\":{\"id\":\"wait\",\"ui_type\":\"centered_loading_screen_component\",\"data\":{}}},"
            + "\"connections\":{},\"data\":{\"onboarding\":{\"id\":\"ob1\",\"title\":\"Your route\",\"action_label\":\"OK\","
            + "\"on_event\":[{\"id\":\"on_view_created\",\"action\":{\"id\":\"change_visibility\",\"value\":{\"visibility\":\"visible\"}}}]}}}}}";

    @Test
    public void onboardingShowsOnceWhenTheStepOpens() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE);
        app.getWorkFlowManager().onSyncCompleted(GsonParser.getInstance().fromJson(FLOW, FlowDTO.class), false);

        FragmentActivity first = openStep(app);
        DialogFragment dialog = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag(OnBoardingManager.ON_BOARDING_DIALOG);
        assertEquals("Your route", ((TextView) dialog.requireView().findViewById(R.id.melidriver_onboarding_title)).getText().toString());
        assertTrue(DriverSharedPreferences.getShowedOnBoardings(app).contains("ob1"));

        FragmentActivity second = openStep(app);
        assertNull(second.getSupportFragmentManager().findFragmentByTag(OnBoardingManager.ON_BOARDING_DIALOG));
    }

    private static FragmentActivity openStep(BaseApplication app) {
        Class<? extends Activity> step = ActivityFactory.getInstance().getStep("profile_layout").asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric
                .buildActivity(step, new Intent(app, step).putExtra("step_id", "profile")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
