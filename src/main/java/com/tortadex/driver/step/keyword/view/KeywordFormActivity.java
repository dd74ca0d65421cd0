/*
 * Form screen whose validate method pairs fields that share a match-constraint key, such as a
 * value and its confirmation. When a field fails its own validation, its output is recorded under
 * its key. A different field with the same key that later fails is checked against that recorded
 * output instead. The two maps hold these pending records between calls, in the order the fields
 * are validated. Fields are found by view tag in the delegate's component container.
 */
package com.tortadex.driver.step.keyword.view;

import android.view.View;

import com.tortadex.driver.base.step.registration.presenter.FormPresenter;
import com.tortadex.driver.base.step.registration.view.FormView;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.view.components.ValidatableComponent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.HashMap;

public class KeywordFormActivity extends MeliDriverFlowActivity<FormView, FormPresenter, KeywordFormViewDelegate>
        implements FormView {

    /**
     * Maps a match-constraint key to the output recorded from the first field that failed
     * validation under that key.
     */
    private final HashMap<String, String> matchConstraints = new HashMap<>();

    /**
     * This maps a match-constraint key to the input id whose output is stored for it.
     */
    private final HashMap<String, String> matchConstraintOwners = new HashMap<>();


    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public FormPresenter createPresenter() {
        return new FormPresenter(this, getProxyKey());
    }

    @Override
    public FormView getMvpView() {
        return this;
    }

    @Override
    public KeywordFormViewDelegate createViewDelegate() {
        return new KeywordFormViewDelegate(this);
    }

    @Override
    public boolean validate(final String vInputId) {

        boolean valid = false;

        final View viewForComponentId = getViewForComponentId(vInputId);
        // Views that aren't ValidatableComponent, including a missing view, are reported as
        // invalid.
        if (viewForComponentId instanceof ValidatableComponent) {

            final ValidatableComponent viewToValidate = (ValidatableComponent) viewForComponentId;

            valid = viewToValidate.validate();

            if (!valid) {
                final String key = viewToValidate.getMatchConstraintValue();
                if (matchConstraints.containsKey(key) && !vInputId.equals(matchConstraintOwners.get(key))) {
                    final String originalValue = matchConstraints.get(key);
                    valid = viewToValidate.validate(originalValue);
                } else {
                    final String currentValue = viewToValidate.getOutput();
                    matchConstraints.put(key, currentValue);
                    matchConstraintOwners.put(key, vInputId);
                }
                // Clearing on success means the next pair with this key starts with no stored
                // value.
                if (valid) {
                    matchConstraints.remove(key);
                    matchConstraintOwners.remove(key);
                }
            }
        }

        return valid;
    }

    public View getViewForComponentId(final String viewId) {
        // Looks up the view by tag inside the component container and returns null when no view
        // has that tag.
        return getViewDelegate().getComponentContainerLayout().findViewWithTag(viewId);
    }
}
