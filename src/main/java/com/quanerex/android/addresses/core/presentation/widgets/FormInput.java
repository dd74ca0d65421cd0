package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup;
import com.quanerex.android.flox.engine.Flox;

import java.util.Map;

/**
 * Contract that FormValidator reads and writes. getErrorMessages maps a constraint message to the
 * text to show.
 */
public interface FormInput {
    Object getValue();

    String getError();

    void setError(String value);

    void clearError();

    Map getErrorMessages();

    void setErrorMessages(Map value);

    boolean performValidations(Flox flox, boolean errorOnly);

    boolean isLoading();

    ConstraintsGroup getConstraints();

    void setConstraints(ConstraintsGroup value);
}
