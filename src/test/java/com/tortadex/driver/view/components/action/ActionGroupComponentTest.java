package com.tortadex.driver.view.components.action;

import static com.tortadex.driver.ScreensKt.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
 * A step's action group component shows its actions (an empty slot shows none), and a tap on one
 * follows that action's connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionGroupComponentTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"actions\",\"steps\":{"
            + "\"actions\":{\"id\":\"actions\",\"ui_type\":\"profile_layout\",\"component_order\":[\"group\"],"
            + "\"components\":{\"group\":{\"id\":\"group\",\"ui_type\":\"action_group_component\",\"data\":{"
            + "\"action_first\":{\"label\":\"Deliver\",\"type\":\"primary\",\"connection\":\"go\"},"
            + "\"action_second\":{\"label\":\"Not delivered\",\"type\":\"secondary\",\"connection\":\"fail\"}}}},"
            + "\"connections\":{\"go\":{\"id\":\"go\",\"next_step\":\"done\"},\"fail\":{\"id\":\"fail\",\"next_step\":\"failed\"}},\"data\":{}},"
            + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},\"connections\":{},\"data\":{}},"
            + "\"failed\":{\"id\":\"failed\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},\"connections\":{},\"data\":{}}}}";

    @Test
    public void actionsShowAndATapFollowsItsConnection() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getWorkFlowManager().onSyncCompleted(GsonParser.getInstance().fromJson(FLOW, FlowDTO.class), false);
        Class<? extends Activity> step = ActivityFactory.getInstance().getStep("profile_layout").asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(step, new Intent(app, step).putExtra("step_id", "actions"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        ActionGroupComponentLayout group = (ActionGroupComponentLayout) findView(root, ActionGroupComponentLayout.class);
        assertNotNull(group);
        assertEquals(View.GONE, group.getActionTertiary().getVisibility());
        assertNotNull(findText(root, "Deliver"));
        findText(root, "Not delivered").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("failed", started.getStringExtra("step_id"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
