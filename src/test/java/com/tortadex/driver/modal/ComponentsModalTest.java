package com.tortadex.driver.modal;

import static com.tortadex.driver.ScreensKt.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.commons.serialization.GsonParser;
import com.tortadex.driver.ActivityFactory;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.model.FlowDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A step's modal shows when the step opens; its confirm action closes it and follows its connection
 * to the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsModalTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"profile\",\"steps\":{"
            + "\"profile\":{\"id\":\"profile\",\"ui_type\":\"profile_layout\",\"component_order\":[\"wait\"],"
            + "\"components\":{\"wait\":{\"id\":\"wait\",\"ui_type\":\"centered_loading_screen_component\",\"data\":{}}},"
            + "\"connections\":{\"go\":{\"id\":\"go\",\"next_step\":\"done\"}},\"data\":{\"modal\":{\"id\":\"m1\","
            + "\"should_dismiss_on_action_press\":true,\"component_order\":[\"ok\"],\"components\":{\"ok\":{\"id\":\"ok\","
            + "\"ui_type\":\"action_component\",\"data\":{\"id\":\"confirm_modal_action\",\"label\":\"Continue\","
            + "\"connection\":\"go\",\"enabled\":true}}}}}},"
            + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},"
            + "\"connections\":{},\"data\":{}}}}";

    @Test
    public void confirmClosesTheModalAndFollowsItsConnection() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getWorkFlowManager().onSyncCompleted(GsonParser.getInstance().fromJson(FLOW, FlowDTO.class), false);
        Class<? extends Activity> step = ActivityFactory.getInstance().getStep("profile_layout").asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric
                .buildActivity(step, new Intent(app, step).putExtra("step_id", "profile")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment modal = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogTag");
        assertNotNull(modal);
        findText(modal.requireView(), "Continue").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogTag"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFactory.getInstance().getStep("congrats_layout").getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("step_id"));
    }
}
