package com.quanerex.android.commons.gatekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Feature flags: the legacy cache file moves into the preferences, and updates survive a restart. */
@RunWith(RobolectricTestRunner.class)
// The manifest's DriverApplication is still left out of the build.
@Config(application = Application.class)
public class GateKeeperTest {

    @After
    public void forget() {
        GateKeeper.instance = null;
    }

    @Test
    public void legacyFileMovesIntoPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("GATE_KEEPER", Context.MODE_PRIVATE)) {
            out.write("{\"features\":{\"night_mode\":true,\"beta\":false}}".getBytes(StandardCharsets.UTF_8));
        }
        GateKeeper.init(context);

        GateKeeper keeper = GateKeeper.getInstance();
        assertTrue(keeper.isEnabled("night_mode", false));
        assertFalse(keeper.isEnabled("beta", true));
        assertTrue(keeper.isEnabled("absent", true));
        assertFalse(context.getFileStreamPath("GATE_KEEPER").exists());

        GateKeeper.instance = null;
        GateKeeper.init(context);
        assertTrue(GateKeeper.getInstance().isEnabled("night_mode", false));
    }

    @Test
    public void updatesSurviveRestartAndEmptyMapsAreIgnored() {
        Context context = RuntimeEnvironment.getApplication();
        GateKeeper.init(context);
        assertEquals(0, GateKeeper.getInstance().getFeatures().size());

        Map<String, Boolean> flags = new HashMap<>();
        flags.put("scanner", true);
        GateKeeper.getInstance().updateFeatures(flags);
        GateKeeper.getInstance().updateFeatures(new HashMap<>());

        GateKeeper.instance = null;
        GateKeeper.init(context);
        assertTrue(GateKeeper.getInstance().isEnabled("scanner", false));
        assertEquals(1, GateKeeper.getInstance().getFeatures().size());
    }
}
