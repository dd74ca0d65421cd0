package com.quanerex.android.commons.moduletracking;

import static org.junit.Assert.assertEquals;

import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity;
import com.tortadex.driver.mvvm.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start reads the context whitelist in the background: a screen of a whitelisted module
 * gets its application name, any other screen the default tag (the names that crash tracking,
 * metrics and the web landing record).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleTrackingTest {

    @Test
    public void startMapsScreensToTheirWhitelistedModules() throws InterruptedException {
        RuntimeEnvironment.getApplication();
        // The default tag is set last, once the whitelist's mappings stand.
        long end = System.currentTimeMillis() + 5000;
        while (!"all_else_mobile".equals(ModuleMapper.defaultKey.name) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertEquals("logistics", ModuleMapper.findMapping(SplashActivity.class.getName()).name);
        assertEquals("all_else_mobile", ModuleMapper.findMapping(WebkitLandingActivity.class.getName()).name);
    }
}
