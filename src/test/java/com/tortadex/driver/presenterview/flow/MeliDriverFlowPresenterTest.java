/*
 * Runs the driver flow presenter end to end. Each test hands a flow's JSON to openDriverFlow,
 * which has the Backend serve it and opens the current step's screen. The test then reads the
 * screen's state (the error view, dialog fragments found by tag, the tooltip manager and the
 * intents it started) along with the requests the Backend recorded. profileStep builds the
 * two-step flow that three tests share, changing only the step data. Shared preferences persist
 * between two openings within one test, and the once-only checks rely on that.
 */
package com.tortadex.driver.presenterview.flow;

import static com.tortadex.driver.ScreensKt.findText;
import static com.tortadex.driver.ScreensKt.waitFor;
import static com.tortadex.driver.step.StepFlowKt.closeDriverFlow;
import static com.tortadex.driver.step.StepFlowKt.openDriverFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tortadex.driver.ActivityFactory;
import com.tortadex.driver.AppStartSetup;
import com.tortadex.driver.LastLocationKnown;
import com.tortadex.driver.R;
import com.tortadex.driver.manager.OnBoardingManager;
import com.tortadex.driver.util.DriverSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import backend.Backend;

/**
 * The driver's flow presenter on the step screens that the flow's link opens: a sync that the backend refuses with a
 * client error shows the full-screen error with a retry, which sends the same sync again and opens the next step; a
 * step's modal shows when the step opens and its confirm follows its connection; a step's tooltip and its onboarding
 * show once, and not when the step opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartSetup.PlayServicesPresent.class, LastLocationKnown.class})
public class MeliDriverFlowPresenterTest {

    /** A "profile_layout" step "profile" with a waiting component and the step data [data]; its connection "go" leads to "done". */
    private static String profileStep(String data) {
        // The data is spliced in as raw text, so the caller must pass a complete JSON object. For
        // example, "{}" gives a step with no modal, tooltip or onboarding. Step "done" maps to
        // congrats_layout, the layout whose activity the assertions look up in ActivityFactory.
        return "{\"session_id\":\"s1\",\"current_step\":\"profile\",\"steps\":{"
                + "\"profile\":{\"id\":\"profile\",\"ui_type\":\"profile_layout\",\"component_order\":[\"wait\"],"
                + "\"components\":{\"wait\":{\"id\":\"wait\",\"ui_type\":\"centered_loading_screen_component\",\"data\":{}}},"
                + "\"connections\":{\"go\":{\"id\":\"go\",\"next_step\":\"done\"}},\"data\":" + data + "},"
                + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},"
                + "\"connections\":{},\"data\":{}}}}";
    }

    // A new Backend for each test, assigned in startBackend and closed in tearDown.
    private Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // The screens go down first, so none of them still talks to the Backend when it closes.
        closeDriverFlow();
        backend.close();
    }

    @Test
    public void refusedSyncShowsErrorAndRetryOpensTheNextStep() {
        // The loading step's progress_bar names connection "next", and that connection carries
        // force_sync, so opening this step sends a sync of its own.
        String flow = "{\"session_id\":\"s1\",\"current_step\":\"loading\",\"steps\":{"
                + "\"loading\":{\"id\":\"loading\",\"ui_type\":\"loading_layout\",\"component_order\":[\"progress_bar\"],"
                + "\"components\":{\"progress_bar\":{\"id\":\"progress_bar\",\"ui_type\":\"centered_loading_screen_component\","
                + "\"data\":{\"connection\":\"next\"}}},"
                + "\"connections\":{\"next\":{\"id\":\"next\",\"force_sync\":true,\"next_step\":\"done\"}},\"data\":{}},"
                + "\"done\":{\"id\":\"done\",\"ui_type\":\"congrats_layout\",\"component_order\":[],\"components\":{},"
                + "\"connections\":{},\"data\":{}}}}";
        // The first step's screen syncs the flow; the loading step's own sync (its connection's force_sync) is refused.
        int[] before = {0};
        // The hook runs after the first-step screen has synced and before the loading step opens.
        // It records how many requests exist at that point and refuses every later one with 400.
        // Java must return kotlin.Unit because the parameter is a Kotlin () -> Unit.
        MeliDriverFlowActivity<?, ?, ?> activity = (MeliDriverFlowActivity<?, ?, ?>) openDriverFlow(flow, () -> {
            before[0] = backend.requests().size();
            backend.failWith(400);
            return kotlin.Unit.INSTANCE;
        });

        // waitFor returns whether the condition held within the 100 ms it is given, so a false
        // result fails the assertion.
        assertTrue(waitFor(Duration.ofMillis(100), () -> activity.errorViewContainer.getVisibility() == View.VISIBLE));
        // Only requests made after the hook count. For example, if the first-step screen made 2,
        // the check looks at index 2 onward, which proves the refused PUT came from the loading
        // step.
        assertTrue(backend.requests().subList(before[0], backend.requests().size()).stream().anyMatch(r -> r.startsWith("PUT /logistics/driver/mobile")));
        View retry = findText(activity.errorViewContainer, activity.getString(R.string.melidriver_error_view_button_label), true);
        assertNotNull(retry);

        // The retry below is expected to open the next step, so the 400 must not answer it too.
        backend.failWith(0);
        retry.performClick();
        // peek leaves the intent queued, and the get below then takes it off the queue.
        assertTrue(waitFor(Duration.ofMillis(100), () -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The expected class comes from the app's own layout-to-screen mapping rather than a fixed
        // name.
        assertEquals(ActivityFactory.getInstance().getStep("congrats_layout").getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("step_id"));
    }

    @Test
    public void aStepsModalShowsWhenItOpensAndItsConfirmFollowsItsConnection() {
        // The modal's only action follows connection "go" to "done", and
        // should_dismiss_on_action_press asks for the dialog to close on the press.
        FragmentActivity activity = (FragmentActivity) openDriverFlow(profileStep("{\"modal\":{\"id\":\"m1\","
                + "\"should_dismiss_on_action_press\":true,\"component_order\":[\"ok\"],\"components\":{\"ok\":{\"id\":\"ok\","
                + "\"ui_type\":\"action_component\",\"data\":{\"id\":\"confirm_modal_action\",\"label\":\"Continue\","
                + "\"connection\":\"go\",\"enabled\":true}}}}}"));

        // The dialog is already present when openDriverFlow returns, because the step screen has
        // been set up and settled.
        DialogFragment modal = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogTag");
        assertNotNull(modal);
        findText(modal.requireView(), "Continue").performClick();
        // Runs the work the click posted (the dismissal and the step change) before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // A null lookup means the dialog has been removed after the action press.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogTag"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFactory.getInstance().getStep("congrats_layout").getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("step_id"));
    }

    @Test
    public void aConfirmedTooltipIsReadAndNotShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The tooltip points at component "wait", which is the waiting component that profileStep
        // always puts on the step.
        String flow = profileStep("{\"tooltips\":[{\"id\":\"t1\",\"component_id\":\"wait\",\"title\":\"Your stops\","
                + "\"action\":{\"id\":\"ok\",\"data\":{\"id\":\"confirm_tooltip_action\",\"label\":\"Got it\",\"enabled\":true}},"
                + "\"event\":{\"type\":\"tooltip\",\"value\":\"t1\"}}]}");

        MeliDriverFlowActivity<?, ?, ?> first = (MeliDriverFlowActivity<?, ?, ?>) openDriverFlow(flow);
        // The test advances the main looper 600 ms before it expects the tooltip to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(first.tooltipManager.isShowingTooltip());
        // The tooltip is shown as a PopupWindow, and the shadow application hands back the latest
        // one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        findText(popup.getContentView(), "Got it").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.tooltipManager.isShowingTooltip());
        // The confirmed id is stored in shared preferences, which survive into the second opening
        // below.
        assertTrue(DriverSharedPreferences.getShowedTooltip(app).contains("t1"));

        // The same flow opens again in the same app, so the stored "t1" must keep the tooltip
        // hidden.
        MeliDriverFlowActivity<?, ?, ?> second = (MeliDriverFlowActivity<?, ?, ?>) openDriverFlow(flow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(second.tooltipManager.isShowingTooltip());
    }

    /** A step whose onboarding observes on_view_created shows the onboarding dialog when it opens, records its id, and does not show it again. */
    @Test
    public void anOnboardingShowsOnceWhenTheStepOpens() {
        // The onboarding is bound to the on_view_created event, with a change_visibility action
        // set to visible.
        String flow = profileStep("{\"onboarding\":{\"id\":\"ob1\",\"title\":\"Your route\",\"action_label\":\"OK\","
                + "\"on_event\":[{\"id\":\"on_view_created\",\"action\":{\"id\":\"change_visibility\",\"value\":{\"visibility\":\"visible\"}}}]}}");

        FragmentActivity first = (FragmentActivity) openDriverFlow(flow);
        // The dialog is looked up right after opening, so it has to be shown while the step screen
        // is created.
        DialogFragment dialog = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag(OnBoardingManager.ON_BOARDING_DIALOG);
        assertEquals("Your route", ((TextView) dialog.requireView().findViewById(R.id.melidriver_onboarding_title)).getText().toString());
        // The stored id is what the second opening below reads to skip the dialog.
        assertTrue(DriverSharedPreferences.getShowedOnBoardings(first).contains("ob1"));

        FragmentActivity second = (FragmentActivity) openDriverFlow(flow);
        assertNull(second.getSupportFragmentManager().findFragmentByTag(OnBoardingManager.ON_BOARDING_DIALOG));
    }

    /** A step that the flow sends without components still opens, and its onboarding on on_view_created shows. */
    @Test
    public void aStepWithoutComponentsOpensAndShowsItsOnboarding() {
        // Unlike profileStep's flows, this step has no "components" key at all, only an empty
        // order, and the flow has no other step.
        String flow = "{\"session_id\":\"s1\",\"current_step\":\"intro\",\"steps\":{"
                + "\"intro\":{\"id\":\"intro\",\"ui_type\":\"form_non_collapsible_layout\",\"component_order\":[],\"connections\":{},"
                + "\"data\":{\"onboarding\":{\"id\":\"ob2\",\"title\":\"Your day\",\"action_label\":\"OK\","
                + "\"on_event\":[{\"id\":\"on_view_created\",\"action\":{\"id\":\"change_visibility\",\"value\":{\"visibility\":\"visible\"}}}]}}}}}";

        FragmentActivity step = (FragmentActivity) openDriverFlow(flow);
        DialogFragment dialog = (DialogFragment) step.getSupportFragmentManager().findFragmentByTag(OnBoardingManager.ON_BOARDING_DIALOG);
        assertEquals("Your day", ((TextView) dialog.requireView().findViewById(R.id.melidriver_onboarding_title)).getText().toString());
    }
}
