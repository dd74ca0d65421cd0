/*
 * Form field contract: a name, its text, error display and a boolean validation check.
 */
package com.quanerex.android.registration.core.view.default_step.validation;

public interface ValidatableField {

    String getFieldName();

    String getText();

    void showError();

    void clearError();

    boolean validate();
}
