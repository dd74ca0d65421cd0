package com.tortadex.driver.view.components.list;

import static com.tortadex.driver.ScreensKt.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * A step's table shows its order rows (pending and visited); a tap on a tappable order row follows
 * its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRowsTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"orders\",\"steps\":{"
            + "\"orders\":{\"id\":\"orders\",\"ui_type\":\"profile_layout\",\"component_order\":[\"table\"],"
            + "\"components\":{\"table\":{\"id\":\"table\",\"ui_type\":\"table_component\",\"data\":{\"values\":["
            + "{\"id\":\"o1\",\"ui_type\":\"order_row_component\",\"data\":{\"title\":\"Pending order\","
            + "\"order\":\"7\",\"tappable\":true,\"connection\":\"go\"}},"
            + "{\"id\":\"o2\",\"ui_type\":\"order_row_visited_component\",\"data\":{\"title\":\"Visited order\","
            + "\"order\":\"3\"}}]}}},"
            + "\"connections\":{\"go\":{\"id\":\"go\",\"next_step\":\"done\"}},\"data\":{}},"
            + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},"
            + "\"connections\":{},\"data\":{}}}}";

    @Test
    public void orderRowsShowAndATapFollowsTheRowConnection() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getWorkFlowManager().onSyncCompleted(GsonParser.getInstance().fromJson(FLOW, FlowDTO.class), false);
        Class<? extends Activity> step = ActivityFactory.getInstance().getStep("profile_layout").asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(step, new Intent(app, step).putExtra("step_id", "orders"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        assertNotNull(findText(root, "3"));
        assertNotNull(findText(root, "Visited order"));
        assertNotNull(findText(root, "7"));
        View pending = findText(root, "Pending order");
        while (!(pending.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            pending = (View) pending.getParent();
        }
        pending.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFactory.getInstance().getStep("congrats_layout").getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("step_id"));
    }
}
