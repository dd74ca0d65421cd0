/*
 * Presenter for form steps that stops a tapped action when the view's validate returns true for
 * any component of the current step whose data is a ValidatableDTO. Validation runs only when the
 * ON_ACTION_TAPPED event does not ask to skip it, and the event reaches the base presenter only
 * when no such result was found. All other events always pass straight through. Detaching drops
 * the legacy flow event subscription before the base detach runs.
 */
package com.tortadex.driver.base.step.registration.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tortadex.driver.base.step.registration.view.FormView;
import com.tortadex.driver.model.components.constraints.ValidatableDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.view.components.event.OnActionTappedEvent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class FormPresenter extends DefaultPresenter<FormView> {

    public FormPresenter(final Context context, final String proxyKey) {
        super(context, proxyKey);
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
    public void detachView(final String proxyKey, final boolean fromOS) {
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        super.detachView(proxyKey, fromOS);
    }

    public boolean hasComponentsErrors() {
        boolean hasErrors = false;
        for (ComponentDTO component : workFlowManager.getCurrentStep().getComponents().values()) {
            if (component.getData() instanceof ValidatableDTO) {
                // The non-short-circuit | makes the view validate every component, even after an
                // earlier one has already returned true.
                hasErrors = hasErrors | getView().validate(component.getId());
            }
        }
        return hasErrors;
    }

    @Override
    public void onEvent(final Bundle event) {
        String eventName = event.getString("EVENT");
        if ("ON_ACTION_TAPPED".equals(eventName)) {
            OnActionTappedEvent dataDispatcherEvent = event.getParcelable("DATA");
            boolean validateResult = false;
            if (!dataDispatcherEvent.skipStepValidation()) {
                validateResult = hasComponentsErrors();
            }
            // When validation flagged a component, the tap stops here and the base presenter never
            // handles it.
            if (!validateResult) {
                super.onEvent(event);
            }
        } else {
            super.onEvent(event);
        }
    }

}
