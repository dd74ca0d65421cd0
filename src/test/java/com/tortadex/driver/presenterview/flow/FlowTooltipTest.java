package com.tortadex.driver.presenterview.flow;

import static com.tortadex.driver.ScreensKt.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.quanerex.android.commons.serialization.GsonParser;
import com.tortadex.driver.ActivityFactory;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.util.DriverSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A step's tooltip shows on its component shortly after the step opens; its confirm button marks
 * it as read and hides it, and the step does not show it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowTooltipTest {

    private static final String FLOW = "{\"session_id\":\"s1\",\"current_step\":\"profile\",\"steps\":{"
            + "\"profile\":{\"id\":\"profile\",\"ui_type\":\"profile_layout\",\"component_order\":[\"wait\"],"
            + "\"components\":{\"wait\":{\"id\":\"wait\",\"ui_type\":\"centered_loading_screen_component\",\"data\":{}}},"
            + "\"connections\":{},\"data\":{\"tooltips\":[{\"id\":\"t1\",\"component_id\":\"wait\",\"title\":\"Your stops\","
            + "\"action\":{\"id\":\"ok\",\"data\":{\"id\":\"confirm_tooltip_action\",\"label\":\"Got it\",\"enabled\":true}},"
            + "\"event\":{\"type\":\"tooltip\",\"value\":\"t1\"}}]}}}}";

    @Test
    public void confirmedTooltipIsReadAndNotShownAgain() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getWorkFlowManager().onSyncCompleted(GsonParser.getInstance().fromJson(FLOW, FlowDTO.class), false);

        MeliDriverFlowActivity<?, ?, ?> first = openStep(app);
        assertTrue(first.tooltipManager.isShowingTooltip());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        findText(popup.getContentView(), "Got it").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.tooltipManager.isShowingTooltip());
        assertTrue(DriverSharedPreferences.getShowedTooltip(app).contains("t1"));

        MeliDriverFlowActivity<?, ?, ?> second = openStep(app);
        assertFalse(second.tooltipManager.isShowingTooltip());
    }

    private static MeliDriverFlowActivity<?, ?, ?> openStep(BaseApplication app) {
        Class<? extends Activity> step = ActivityFactory.getInstance().getStep("profile_layout").asSubclass(Activity.class);
        MeliDriverFlowActivity<?, ?, ?> activity = (MeliDriverFlowActivity<?, ?, ?>) Robolectric
                .buildActivity(step, new Intent(app, step).putExtra("step_id", "profile")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }
}
