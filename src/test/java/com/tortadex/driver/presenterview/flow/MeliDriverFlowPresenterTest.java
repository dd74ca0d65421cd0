package com.tortadex.driver.presenterview.flow;

import static com.tortadex.driver.ScreensKt.findText;
import static com.tortadex.driver.ScreensKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanerex.android.commons.serialization.GsonParser;
import com.tortadex.driver.ActivityFactory;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.R;
import com.tortadex.driver.model.FlowDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/**
 * The flow presenter's error path: a sync that the backend refuses with a client error shows the
 * full-screen error with a retry, and the retry sends the same sync again and opens the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class MeliDriverFlowPresenterTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"loading\",\"steps\":{"
            + "\"loading\":{\"id\":\"loading\",\"ui_type\":\"loading_layout\",\"component_order\":[\"progress_bar\"],"
            + "\"components\":{\"progress_bar\":{\"id\":\"progress_bar\",\"ui_type\":\"centered_loading_screen_component\","
            + "\"data\":{\"connection\":\"next\"}}},"
            + "\"connections\":{\"next\":{\"id\":\"next\",\"force_sync\":true,\"next_step\":\"done\"}},\"data\":{}},"
            + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},"
            + "\"connections\":{},\"data\":{}}}}";

    @Test
    public void refusedSyncShowsErrorAndRetryOpensTheNextStep() throws Exception {
        try (Backend backend = Backend.start()) {
            backend.putFlow(FLOW);
            backend.failWith(400);
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE);
            // The flow as the first fetch leaves it, then the step opened as MeliDriverFlowActivity opens one.
            app.getWorkFlowManager().onSyncCompleted(GsonParser.getInstance().fromJson(FLOW, FlowDTO.class), false);
            Class<? extends Activity> step = ActivityFactory.getInstance().getStep("loading_layout").asSubclass(Activity.class);
            MeliDriverFlowActivity<?, ?, ?> activity = (MeliDriverFlowActivity<?, ?, ?>) Robolectric
                    .buildActivity(step, new Intent(app, step).putExtra("step_id", "loading")).setup().get();

            assertTrue(waitFor(Duration.ofMillis(100), () -> activity.errorViewContainer.getVisibility() == View.VISIBLE));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("PUT /logistics/driver/mobile")));
            View retry = findText(activity.errorViewContainer, activity.getString(R.string.melidriver_error_view_button_label), true);
            assertNotNull(retry);

            backend.failWith(0);
            retry.performClick();
            assertTrue(waitFor(Duration.ofMillis(100), () -> shadowOf(activity).peekNextStartedActivity() != null));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityFactory.getInstance().getStep("congrats_layout").getName(), next.getComponent().getClassName());
            assertEquals("done", next.getStringExtra("step_id"));
        }
    }
}
