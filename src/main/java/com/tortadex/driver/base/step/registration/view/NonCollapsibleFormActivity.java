/*
 * Form step screen like FormActivity but built on the plain MeliDriverFlowViewDelegate, so none of
 * FormViewDelegate's header or action-margin handling applies. It uses its own FormPresenter and
 * answers validate calls by looking components up by tag. Failing components that share a match
 * constraint are paired through two maps kept across calls.
 */
package com.tortadex.driver.base.step.registration.view;

import android.view.View;

import com.tortadex.driver.base.step.registration.presenter.FormPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.view.components.ValidatableComponent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.HashMap;

public class NonCollapsibleFormActivity extends MeliDriverFlowActivity<FormView, FormPresenter, MeliDriverFlowViewDelegate> implements FormView {

    /**
     * Output first stored for each match constraint by a component that failed its own check;
     * matchOwners records which component stored it.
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

                // Only a different component can match against the stored output; if the owner
                // fails again, its value is just overwritten. A successful match clears both
                // entries, so the constraint starts fresh.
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
    public MeliDriverFlowViewDelegate createViewDelegate() {
        return new MeliDriverFlowViewDelegate(this);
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
        // findViewWithTag searches the container and its descendants and returns null when no view
        // carries the id as its tag.
        return getViewDelegate().getComponentContainerLayout().findViewWithTag(id);
    }
}
