/*
 * Ties validators to particular view classes. apply() looks for the first supported class the view
 * is an instance of. It runs the subclass checks only when such a class exists and the
 * validation's exact class equals validationType(). In every other case it returns null, which
 * means no error.
 */
package com.tortadex.android.components.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.component.validations.ComponentValidation;

import java.util.Iterator;
import java.util.List;

public abstract class BaseViewValidator extends Validator {
    /**
     * Checked in list order with isInstance, so a subclass of a listed view class also matches.
     */
    public abstract List getSupportedViews();

    public abstract String runValidations(View view, ComponentValidation componentValidation);

    @Override // com.tortadex.android.components.ui.Validator
    public String apply(View view, ComponentValidation componentValidation) {
        Object obj;
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(componentValidation, "validation");
        Iterator it = getSupportedViews().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((Class) obj).isInstance(view)) {
                break;
            }
        }
        if (((Class) obj) == null || !LandingUtils.equalsNullSafe(componentValidation.getClass(), validationType())) {
            return null;
        }
        return runValidations(view, componentValidation);
    }
}
