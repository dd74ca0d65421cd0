/*
 * Password rule that fails when the text contains the user's first or last name, compared in lower
 * case. The names arrive through the default EventBus: the constructor registers the instance, the
 * NameEvent and LastNameEvent handlers store each name lowercased, and an ExitFlowEvent
 * unregisters it. A name not yet received, or empty, places no limit.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.default_step.validation.LastNameEvent;
import com.quanerex.android.registration.core.view.default_step.validation.NameEvent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * NotNameOrLastNameInPasswordConstraint
 */
@Model
public class NotNameOrLastNameInPasswordConstraint extends Constraint {

    private static final long serialVersionUID = 9034245282593664861L;

    private String name;
    private String lastName;

    public NotNameOrLastNameInPasswordConstraint(final String errorMessage, final String
        constraintType) {
        super(errorMessage, constraintType, "");
        EventBus.getDefault().register(this);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Name: ");
        builder.append(name).append(" Last Name ").append(lastName);
        return builder.toString();
    }

    @Override
    public boolean validate(final String text) {
        // The text is lowercased with the default locale, like the stored names. With name "ana",
        // "Banana1" fails because "banana1" contains it.
        return TextUtils.isEmpty(text) || ((TextUtils.isEmpty(name) || !text.toLowerCase(Locale
            .getDefault()).contains(name)) && (TextUtils.isEmpty(lastName)
            || !text.toLowerCase(Locale.getDefault()).contains(lastName)));
    }

    public void onEvent(final NameEvent event) {
        name = event.text.toLowerCase(Locale.getDefault());
    }

    public void onEvent(final LastNameEvent event) {
        lastName = event.text.toLowerCase(Locale.getDefault());
    }

    /**
     * On exit flow event, this constraint is unregistered from receiving events.
     */
    public void onEvent(final RegistrationPresenter.ExitFlowEvent event) {
        // The isRegistered check lets a repeated exit event pass without unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
