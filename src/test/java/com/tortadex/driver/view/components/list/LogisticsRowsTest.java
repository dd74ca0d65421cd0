package com.tortadex.driver.view.components.list;

import static com.tortadex.driver.ScreensKt.findText;
import static com.tortadex.driver.step.StepFlowKt.openSyncedStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortadex.driver.ActivityFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A step's table shows the logistics, visited logistics, package information, pickup detail and
 * scanned rows by their component names; a visited row is coloured by its status, and a tap on a
 * logistics row follows its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsRowsTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"rows\",\"steps\":{"
            + "\"rows\":{\"id\":\"rows\",\"ui_type\":\"profile_layout\",\"component_order\":[\"table\"],"
            + "\"components\":{\"table\":{\"id\":\"table\",\"ui_type\":\"table_component\",\"data\":{\"values\":["
            + "{\"id\":\"r1\",\"ui_type\":\"logistics_row_component\",\"data\":{\"title\":\"Next stop\","
            + "\"order\":\"4\",\"connection\":\"go\"}},"
            + "{\"id\":\"r2\",\"ui_type\":\"logistics_row_visited_component\",\"data\":{\"title\":\"Visited stop\","
            + "\"order\":\"2\",\"status\":\"success\"}},"
            + "{\"id\":\"r3\",\"ui_type\":\"package_info_row_component\",\"data\":{\"title\":\"Package\","
            + "\"subtitle\":\"Fragile\"}},"
            + "{\"id\":\"r4\",\"ui_type\":\"pickup_detail_row_component\",\"data\":{\"id\":\"PKG-77\"}},"
            + "{\"id\":\"r5\",\"ui_type\":\"scanned_list_row_component\",\"data\":{\"label\":\"Scanned 123\"}}]}}},"
            + "\"connections\":{\"go\":{\"id\":\"go\",\"next_step\":\"done\"}},\"data\":{}},"
            + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},"
            + "\"connections\":{},\"data\":{}}}}";

    @Test
    public void rowsShowByNameAndALogisticsRowFollowsItsConnection() {
        Activity activity = openSyncedStep(FLOW, "rows");
        View root = activity.getWindow().getDecorView();

        assertNotNull(findText(root, "Fragile", true));
        assertNotNull(findText(root, "Package", true));
        assertNotNull(findText(root, "PKG-77", true));
        assertNotNull(findText(root, "Scanned 123", true));
        assertNotNull(findText(root, "Visited stop", true));
        assertEquals(Color.WHITE, ((TextView) findText(root, "2", true)).getCurrentTextColor());
        assertNotNull(findText(root, "4", true));
        View next = findText(root, "Next stop", true);
        while (!(next.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            next = (View) next.getParent();
        }
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFactory.getInstance().getStep("congrats_layout").getName(), started.getComponent().getClassName());
        assertEquals("done", started.getStringExtra("step_id"));
    }
}
