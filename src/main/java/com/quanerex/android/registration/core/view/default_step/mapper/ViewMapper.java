/*
 * Turns a Component into its view by looking up the component's uiType in a static registry of
 * factories and calling createView with the mapper's context. The registry is filled once when the
 * class loads. Several uiTypes share a variant: title and titleWithMargin both use 12, and
 * challenge, loading and success all use 4, which yields a null view. An unregistered uiType
 * throws IllegalArgumentException.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.content.Context;
import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.mapping.Mapper;

import unnamed.CameraOptionsHelper;

import java.util.HashMap;

public class ViewMapper implements Mapper {
    /**
     * Shared by every ViewMapper; each factory object is reused for all components of its uiType.
     */
    public static final HashMap<String, ViewMapper2> viewFactories = new HashMap<>();
    public final Context context;

    static {
        viewFactories.put("title", new DefaultViewFactory(12));
        viewFactories.put("titleWithMargin", new DefaultViewFactory(12));
        viewFactories.put("subtitle", new DefaultViewFactory(11));
        viewFactories.put("subtitle_small", new DefaultViewFactory(10));
        viewFactories.put("text_input", new TextInputViewFactory(4));
        viewFactories.put("custom_text", new DefaultViewFactory(2));
        viewFactories.put("email_input", new DefaultViewFactory(3));
        viewFactories.put("pass_input", new TextInputViewFactory(2));
        viewFactories.put("phone_input", new TextInputViewFactory(3));
        viewFactories.put("primary_action", new DefaultViewFactory(6));
        viewFactories.put("secondary_action", new DefaultViewFactory(8));
        viewFactories.put("optional_action", new DefaultViewFactory(5));
        viewFactories.put("left_optional_action", new LeftOptionalButtonViewFactory());
        viewFactories.put("tyc", new DefaultViewFactory(13));
        viewFactories.put("selector_fullscreen", new DefaultViewFactory(9));
        viewFactories.put("selector", new DefaultViewFactory(1));
        viewFactories.put("selector_rut", new DefaultViewFactory(7));
        viewFactories.put("number_input", new TextInputViewFactory(1));
        viewFactories.put("identification_phone", new TextInputViewFactory(0));
        viewFactories.put("challenge", new DefaultViewFactory(4));
        viewFactories.put("loading", new DefaultViewFactory(4));
        viewFactories.put("success", new DefaultViewFactory(4));
        viewFactories.put("verification_code_input", new VerificationCodeFieldMapper());
        viewFactories.put("checkbox", new DefaultViewFactory(0));
    }

    public ViewMapper(Context context) {
        this.context = context;
    }

    public final View createView(Component component) {
        String uiType = component.getUiType();
        // Checking containsKey first means an unknown type is reported by name rather than failing
        // on a null factory.
        if (viewFactories.containsKey(uiType)) {
            return viewFactories.get(uiType).createView(this.context, component);
        }
        throw new IllegalArgumentException(CameraOptionsHelper.concat("uiType: ", uiType, " is not supported"));
    }

    @Override
    public final Object map(Object object) {
        // Casts without a check, so any argument that is not a Component throws
        // ClassCastException.
        return createView((Component) object);
    }
}
