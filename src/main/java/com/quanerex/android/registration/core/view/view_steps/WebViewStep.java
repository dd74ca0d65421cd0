/*
 * Shows a step rendered in a web view fragment. apply records the step id in the presenter's
 * navigation list the same way the plain screen step does, then looks up the fragment tagged with
 * the step id. A new fragment gets the step as its argument; an existing one has the step merged
 * into its arguments and set on its presenter. An attached fragment only reloads the step;
 * otherwise the back stack is popped to it, or a new replace transaction is committed under the
 * step id.
 */
package com.quanerex.android.registration.core.view.view_steps;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.mapping.Mapper;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.webview.WebViewFragmentScreen;
import com.quanerex.android.registration.core.view.webview.WebViewPresenter;

import java.util.ArrayList;

public final class WebViewStep extends ViewStep {

    public final Mapper mapper;
    public final Step step;

    public WebViewStep(Mapper mapper, Step step) {
        this.mapper = mapper;
        this.step = step;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        String id = step.getId();
        String lastNavigationId;
        if (presenter.navigation.isEmpty()) {
            lastNavigationId = "";
        } else {
            ArrayList navigation = presenter.navigation;
            lastNavigationId = (String) navigation.get(navigation.size() - 1);
        }
        // Avoids adding the same step twice in a row to the navigation.
        if (!id.equals(lastNavigationId)) {
            presenter.navigation.add(step.getId());
        }

        RegistrationScreen registrationScreen = (RegistrationScreen) presenter.getView();
        FragmentManager fragmentManager = registrationScreen.getSupportFragmentManager();
        int defaultCode = WebViewFragmentScreen.DEFAULT_CODE;
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        // The tag, the back stack name and the replace tag are all the step id, so each web step
        // id has its own fragment and its own back stack entry.
        WebViewFragmentScreen webViewFragmentScreen = (WebViewFragmentScreen) fragmentManager.findFragmentByTag(step.getId());

        Bundle args = new Bundle();
        if (webViewFragmentScreen == null) {
            webViewFragmentScreen = new WebViewFragmentScreen();
            args.putSerializable("step_argument", step);
            webViewFragmentScreen.setArguments(args);
        } else {
            args.putSerializable("step_argument", step);
            // putAll overwrites only the step_argument key and keeps any other arguments the
            // fragment already held.
            webViewFragmentScreen.getArguments().putAll(args);
            ((WebViewPresenter) webViewFragmentScreen.getPresenter()).step = step;
        }

        // A fragment created just above is not yet added, so it always takes the back stack path.
        if (webViewFragmentScreen.isAdded()) {  // Fragment added to activity, call load step
            ((WebViewPresenter) webViewFragmentScreen.getPresenter()).loadStep();
        } else { // Fragment not added to activity, pop it from back stack
            // Flag 0 stops at the entry named by the step id and leaves it on top; a new
            // transaction is committed only when nothing was popped.
            boolean fragmentPopped = fragmentManager.popBackStackImmediate(step.getId(), 0);
            if (!fragmentPopped) { // Fragment not in back stack, create it.
                // No animation while the manager holds no fragments, so the first screen appears
                // without sliding in.
                if (!fragmentManager.getFragments().isEmpty()) {
                    mFragmentTransaction.setCustomAnimations(R.anim.registration_slide_in_right, R.anim.registration_slide_out_left, R.anim.registration_slide_in_left, R.anim.registration_slide_out_right);
                }
                mFragmentTransaction.addToBackStack(step.getId());
                mFragmentTransaction.replace(R.id.registration_screen_steps_container, webViewFragmentScreen, step.getId());
                mFragmentTransaction.commit();
            }
        }
    }

    @Override
    public final Step getStep() {
        return step;
    }

    @Override
    public String toString() {
        return new StringBuilder("WebViewStep{").append("mapper=").append(mapper).append(", step=").append(step)
                .append('}').toString();
    }

}
