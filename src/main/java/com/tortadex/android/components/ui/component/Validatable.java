/*
 * Contract for components that receive a ValidationRegistry and report isValid.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.android.components.ui.ValidationRegistry;

public interface Validatable {

    void setValidatorsManager(ValidationRegistry registry);

    boolean isValid();
}
