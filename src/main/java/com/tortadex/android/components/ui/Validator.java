/*
 * Rule runner contract: apply returns an error message or null, and validationType names the
 * validation class handled.
 */
package com.tortadex.android.components.ui;

import android.view.View;

import com.tortadex.delta_components.model.component.validations.ComponentValidation;

public abstract class Validator {
    public abstract String apply(View view, ComponentValidation componentValidation);

    public abstract Class validationType();
}
