package com.tortadex.delta_components.model.component.validations;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Base for validations: subclasses fix a type string at construction and supply their own error
 * message.
 */
public abstract class ComponentValidation {

    private final String type;

    public ComponentValidation(String type) {
        LandingUtils.checkParameterNotNull(type, "type");
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public abstract String getErrorMsg();
}
