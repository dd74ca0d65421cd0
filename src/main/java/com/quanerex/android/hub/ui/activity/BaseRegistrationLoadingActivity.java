/*
 * Base for the hub's short-lived redirect screens. It inflates a shared root layout lazily, runs
 * the session-less component once behaviours exist, and offers a finish helper with a forward
 * slide animation. errorShown ties these together: subclasses set it when they put an error view
 * on screen, and only then does the back button leave the screen.
 */
package com.quanerex.android.hub.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.imagepipeline.cache.k;
import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.hub.databinding.HubRootBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseRegistrationLoadingActivity extends BehaviourActivity {

    public final k errorHandler = new k();
    /**
     * The binding is created on first use through getBinding, so the first call in onCreate builds
     * it.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new BaseRegistrationLoadingActivityBinding2(this));
    /**
     * Subclasses and the retry click listeners set and clear this flag; while it is false, back
     * presses are swallowed.
     */
    public boolean errorShown;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate; subclasses call getBinding later, so the view exists before
        // any error is drawn into it.
        setContentView(getBinding().rootView);
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        // The hub's screens come before any login: they run without a session.
        SessionLessComponent sessionLessComponent = getComponent(SessionLessComponent.class);
        // If the component is not registered, the step is skipped with no error.
        if (sessionLessComponent != null) {
            sessionLessComponent.execute();
        }
    }

    public final void finishWithResult() {
        setResult(Activity.RESULT_OK);
        // The transition is set before finish so the exit uses the slide-left animation.
        overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // When no error is shown, the press does nothing, so the user cannot back out of a screen
        // that is still redirecting. With an error on screen, the screen leaves with the reverse
        // slide.
        if (errorShown) {
            overridePendingTransition(R.anim.hub_slide_in_from_left, R.anim.hub_slide_out_to_right);
            super.onBackPressed();
        }
    }

    public final HubRootBinding getBinding() {
        return (HubRootBinding) bindingLazy.getValue();
    }

}
