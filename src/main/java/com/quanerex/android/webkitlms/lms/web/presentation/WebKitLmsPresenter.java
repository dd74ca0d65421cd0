/*
 * Holds what the fragment and its actions share: the view that gets results, the LMS service, the
 * dispatcher for background work, and the callback and source strings the fragment sets in
 * onCreate. runAction turns a message name into a LibAction and runs the action stored for it in
 * the shared static registry.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.app.Activity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.webkitlms.lms.web.data.LmsService;
import com.quanerex.android.webkitlms.lms.web.di.LmsNavigator;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;
import com.quanerex.android.webkitlms.lms.web.presentation.action.ActivityAction;

import java.util.Locale;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WebKitLmsPresenter {
    public final LmsNavigator cache;
    public String callback;
    public final CoroutineDispatcher dispatcher;
    public final LmsService lmsRepository;
    public String source;
    public final MessageReceiver view;

    public WebKitLmsPresenter(MessageReceiver messageReceiver, LmsService taggedDelegate, CoroutineDispatcher coroutineDispatcher) {
        // The navigator comes from static dependencies once, at construction.
        LmsNavigator eVar = LmsWebDependencies.navigator;
        LandingUtils.checkParameterNotNull(messageReceiver, "view");
        LandingUtils.checkParameterNotNull(taggedDelegate, "lmsRepository");
        LandingUtils.checkParameterNotNull(coroutineDispatcher, "dispatcher");
        this.view = messageReceiver;
        this.cache = eVar;
        this.lmsRepository = taggedDelegate;
        this.dispatcher = coroutineDispatcher;
        this.source = "";
    }

    public final void runAction(String message, Activity activity) {
        LandingUtils.checkParameterNotNull(message, "message");
        LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
        // Upper-casing with Locale.ROOT keeps device locale out of the lookup, so
        // "write_toolbar_title" becomes WRITE_TOOLBAR_TITLE. A name with no matching constant
        // makes valueOf throw IllegalArgumentException. A missing or null entry runs nothing.
        ActivityAction activityAction = (ActivityAction) LmsWebDependencies.registry.get(LibAction.valueOf(message.toUpperCase(Locale.ROOT)));
        if (activityAction != null) {
            activityAction.perform(activity);
        }
    }
}
