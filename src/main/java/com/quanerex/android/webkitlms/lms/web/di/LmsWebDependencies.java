/*
 * Static service locator for the learning web screen, holding a navigator, a context provider, a
 * registry map, an LmsService, the IO dispatcher and Bugsnag-backed monitoring. The fields are
 * public and non-final, so callers can replace them, for example with a TestMonitoring.
 */
package com.quanerex.android.webkitlms.lms.web.di;

import com.quanerex.android.mlwebkit.core.js.callback.LearningHubUrls;
import com.quanerex.android.webkitlms.lms.web.data.LmsService;
import com.quanerex.android.webkitlms.lms.web.di.monitoring.BugsnagMonitoring;

import java.util.LinkedHashMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LmsWebDependencies {
    public static LmsNavigator navigator = new LmsNavigator();
    public static LmsContextProvider contextProvider = new LmsContextProvider();
    public static LinkedHashMap registry = new LinkedHashMap<>();
    public static final LmsWebDependencies instance = new LmsWebDependencies();

    public static LmsService pageUi;

    /**
     * Not set here, so it stays null until something assigns it.
     */
    public static LmsFinishTimer uiHelper;

    public static CoroutineDispatcher dispatcher;

    public static BugsnagMonitoring monitoring;

    static {
        pageUi = new LmsService(new LearningHubUrls(1));
        // Work given this dispatcher runs on the coroutine IO pool rather than the main thread.
        dispatcher = Dispatchers.getIO();
        monitoring = new BugsnagMonitoring();
    }
}
