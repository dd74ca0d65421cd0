/*
 * Maps validation type names to validation classes, and (view class, validation class) pairs to
 * validators. With these it turns raw maps into validation objects and finds the first error for a
 * view. The constructor seeds four built-in validation classes and four FieldValidator variants,
 * appends the caller's ones, and fills both maps once. parseValidations produces the list
 * findError consumes. An object's class must equal some runner's validationType() for that runner
 * to be found.
 */
package com.tortadex.android.components.ui;

import android.view.View;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.component.validations.ComponentValidation;
import com.tortadex.delta_components.model.component.validations.MaxLengthValidation;
import com.tortadex.delta_components.model.component.validations.MinLengthValidation;
import com.tortadex.delta_components.model.component.validations.RegexValidation;
import com.tortadex.delta_components.model.component.validations.RequiredValidation;
import com.tortadex.delta_components.model.component.validations.ValidationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ValidationRegistry {
    /**
     * Keyed by the type string from each class's ValidationType annotation, and classes without
     * the annotation are skipped. A later class with the same type string replaces an earlier one,
     * so supplied validations override built-ins.
     */
    public final LinkedHashMap classesByType = new LinkedHashMap();
    public final LinkedHashMap runnersByKey;
    public final ArrayList validationClasses;
    public final ArrayList viewRunners;

    public ValidationRegistry(List supportedValidations, List viewRunners) {
        LandingUtils.checkParameterNotNull(supportedValidations, "supportedValidations");
        LandingUtils.checkParameterNotNull(viewRunners, "viewRunners");
        // The built-in runners are FieldValidator variants 1, 0, 2 and 3. Caller runners are
        // appended after them.
        this.viewRunners = (ArrayList) a.D(new Validator[]{new FieldValidator(1), new FieldValidator(0), new FieldValidator(2), new FieldValidator(3)});
        List classes = a.D(new Class[]{RegexValidation.class, RequiredValidation.class, MinLengthValidation.class, MaxLengthValidation.class});
        this.validationClasses = (ArrayList) classes;
        this.runnersByKey = new LinkedHashMap();
        classes.addAll(supportedValidations);
        for (Class cls : (List<Class>) classes) {
            ValidationType validationType = (ValidationType) cls.getAnnotation(ValidationType.class);
            if (validationType != null) {
                this.classesByType.put(validationType.validationType(), cls);
            }
        }
        this.viewRunners.addAll(viewRunners);
        for (Validator validator : (ArrayList<Validator>) this.viewRunners) {
            if (validator instanceof BaseViewValidator) {
                // One entry per supported view class, so variant 1 registers four keys. A caller
                // runner with the same view and type replaces the built-in one because it is put
                // later.
                for (Class viewClass : (List<Class>) ((BaseViewValidator) validator).getSupportedViews()) {
                    this.runnersByKey.put(new Pair(viewClass, validator.validationType()), validator);
                }
            }
        }
    }

    public final List parseValidations(List list) {
        if (list == null) {
            return null;
        }
        ArrayList validations = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Map validationData = (Map) it.next();
            String type = (String) validationData.get("type");
            // A missing or unregistered type gives null here, and filterNotNull drops it, so the
            // result can be shorter than the input.
            Object validationClass = this.classesByType.get(type);
            // The map is serialized back to JSON and parsed by Gson into the matched class, so its
            // keys must match that class's serialized field names.
            String json = GsonParser.getInstance().toJson(validationData);
            LandingUtils.checkNotNullValue(json, "getParser().serialize(validationData)");
            validations.add(validationClass != null ? (ComponentValidation) GsonParser.getInstance().fromJson(json, (Class) validationClass) : null);
        }
        return CollectionsKt.filterNotNull(validations);
    }

    public final String findError(View view, List list) {
        LandingUtils.checkParameterNotNull(view, "view");
        Iterator it = list.iterator();
        String error;
        while (it.hasNext()) {
            ComponentValidation componentValidation = (ComponentValidation) it.next();
            // The key uses the view's exact runtime class, so a view whose class only extends a
            // registered view class finds no runner here.
            Pair pair = new Pair(view.getClass(), componentValidation.getClass());
            Validator validator = (Validator) this.runnersByKey.get(pair);
            error = validator != null ? validator.apply(view, componentValidation) : null;
            // Stops at the first non-empty message in list order. An empty string counts as no
            // error, and null means every validation passed.
            if (error != null && error.length() > 0) {
                return error;
            }
        }
        return null;
    }
}
