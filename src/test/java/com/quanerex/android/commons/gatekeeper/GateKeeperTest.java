package com.quanerex.android.commons.gatekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feature flags, which the app's start loads (GateKeeper.init): on the next start the legacy cache file moves into
 * the preferences, and updates (which nothing in the app makes yet) are there for the start after.
 */
@RunWith(RobolectricTestRunner.class)
public class GateKeeperTest {

    /** The line of the app's start that loads the flags, as the next start runs it. */
    private static void nextStart(Context context) {
        GateKeeper.init(context);
    }

    @Test
    public void theNextStartTakesTheLegacyFileAndKeepsUpdates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, GateKeeper.getInstance().getFeatures().size());

        try (FileOutputStream out = context.openFileOutput("GATE_KEEPER", Context.MODE_PRIVATE)) {
            out.write("{\"features\":{\"night_mode\":true,\"beta\":false}}".getBytes(StandardCharsets.UTF_8));
        }
        nextStart(context);
        GateKeeper keeper = GateKeeper.getInstance();
        assertTrue(keeper.isEnabled("night_mode", false));
        assertFalse(keeper.isEnabled("beta", true));
        assertTrue(keeper.isEnabled("absent", true));
        assertFalse(context.getFileStreamPath("GATE_KEEPER").exists());

        Map<String, Boolean> flags = new HashMap<>();
        flags.put("scanner", true);
        keeper.updateFeatures(flags);
        keeper.updateFeatures(new HashMap<>());
        nextStart(context);
        assertTrue(GateKeeper.getInstance().isEnabled("scanner", false));
        assertEquals(1, GateKeeper.getInstance().getFeatures().size());

        // Stored flags without a map fall back to the defaults and still take updates.
        context.getSharedPreferences("GATE_KEEPER", Context.MODE_PRIVATE).edit()
                .putString("GATEKEEPER_PREF", "{}").commit();
        nextStart(context);
        assertTrue(GateKeeper.getInstance().isEnabled("night_mode", true));
        GateKeeper.getInstance().updateFeatures(flags);
        assertTrue(GateKeeper.getInstance().isEnabled("scanner", false));
    }
}
