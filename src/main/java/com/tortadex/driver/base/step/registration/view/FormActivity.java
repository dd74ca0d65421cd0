/*
 * Form step screen that hosts FormViewDelegate and its own FormPresenter, and answers the
 * presenter's per-component validate calls. Components are looked up by view tag. A component that
 * fails its own check is retried against the stored output of another component that shares its
 * match constraint. The first such component's output is kept in two maps that persist across
 * validate calls.
 */
package com.tortadex.driver.base.step.registration.view;

import android.view.View;

import com.tortadex.driver.base.step.registration.presenter.FormPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.view.components.ValidatableComponent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.HashMap;

public class FormActivity extends MeliDriverFlowActivity<FormView, FormPresenter, FormViewDelegate> implements FormView {

    /**
     * Stored output for each match constraint, written by the first component that failed its own
     * check; matchOwners records which component wrote it.
     */
    private final HashMap<String, String> matchConstraints = new HashMap<>();

    /**
     * Id of the component whose output is stored, keyed by match constraint.
     */
    private final HashMap<String, String> matchOwners = new HashMap<>();

    @Override
    public boolean validate(final String componentId) {
        View component = getViewForComponentId(componentId);

        boolean result = false;

        if (component instanceof ValidatableComponent) {
            ValidatableComponent validatableComponent = (ValidatableComponent) component;

            result = validatableComponent.validate();

            if (!result) {
                String constraint = validatableComponent.getMatchConstraintValue();

                // Example: A fails and stores its output under "pw"; when B, also under "pw",
                // fails, it is checked against A's output, and on success both map entries are
                // removed. If A itself fails again, its stored output is simply overwritten.
                if (matchConstraints.containsKey(constraint) && !componentId.equals(matchOwners.get(constraint))) {
                    result = validatableComponent.validate(matchConstraints.get(constraint));
                } else {
                    matchConstraints.put(constraint, validatableComponent.getOutput());
                    matchOwners.put(constraint, componentId);
                }

                if (result) {
                    matchConstraints.remove(constraint);
                    matchOwners.remove(constraint);
                }
            }
        }

        // False when no view carries the tag or the view is not a ValidatableComponent.
        return result;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public FormViewDelegate createViewDelegate() {
        return new FormViewDelegate(this);
    }

    @Override
    public FormPresenter createPresenter() {
        return new FormPresenter(this, getProxyKey());
    }

    @Override
    public FormView getMvpView() {
        return this;
    }

    public View getViewForComponentId(final String id) {
        return getViewDelegate().getComponentContainerLayout().findViewWithTag(id);
    }
}
