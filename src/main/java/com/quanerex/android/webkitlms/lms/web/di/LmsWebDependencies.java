package com.quanerex.android.webkitlms.lms.web.di;

import com.facebook.appevents.ml.i;
import com.facebook.cache.common.e;
import com.tortadex.android.its.ui.MultiTargetCountDownTimer;
import com.quanerex.android.mlwebkit.core.js.callback.JsCallback;
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate;
import com.quanerex.android.security_two_fa.totpinapp.process.OptionsTrieBuilder;
import com.quanerex.android.webkitlms.lms.web.data.LmsService;
import com.quanerex.android.webkitlms.lms.web.di.monitoring.BugsnagMonitoring;

import java.util.LinkedHashMap;

import kotlinx.coroutines.m0;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Process-wide holder of shared objects; every field is static and set when the class loads.
 */
public final class LmsWebDependencies {
    public static e cacheKeyFactory = new e();
    public static OptionsTrieBuilder totpProcessor = new OptionsTrieBuilder(9);
    public static i eventProcessor = new i();
    public static LinkedHashMap registry = new LinkedHashMap<>();
    /**
     * Holds no state of its own; all members are static.
     */
    public static final LmsWebDependencies instance = new LmsWebDependencies();

    public static TaggedDelegate pageUi;

    public static MultiTargetCountDownTimer uiHelper;

    public static CoroutineDispatcher dispatcher;

    /**
     * Public and non-final, so another Monitoring such as TestMonitoring can replace it before
     * use.
     */
    public static BugsnagMonitoring monitoring;

    static {
        // The service and page UI are wired once here, so every reader sees the same instances.
        JsCallback jsCallback = new JsCallback(1);
        LmsService lmsService = new LmsService(jsCallback);
        pageUi = new TaggedDelegate(lmsService);
        dispatcher = m0.c;
        monitoring = new BugsnagMonitoring();
    }
}
