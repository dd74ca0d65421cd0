package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.model.constraints.Constraint;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A component's data: its own fields, and for composite inputs (a selector beside a text input,
 * such as a document type and its number) the data of each part.
 */
@Model
public class DataComponent extends BaseDataComponent {

    private static final long serialVersionUID = 2805236941093385120L;

    private final BaseDataComponent selector;
    private final BaseDataComponent input;

    public DataComponent(final KeyboardConfiguration keyboardConfiguration, final Map<String, String> messages, final List<Constraint> constraints,
        final List<Value> values, final Behavior behaviour, final Track track, final Challenge challenge,
        final Map<String, Object> configurations, final FeedbackConfiguration feedbackConfiguration,
        final BaseDataComponent selector, final BaseDataComponent input) {
        super(keyboardConfiguration, messages, constraints, values, behaviour, track, challenge, configurations, feedbackConfiguration);
        this.selector = selector;
        this.input = input;
    }

    public BaseDataComponent getSelector() {
        return selector;
    }

    public BaseDataComponent getInput() {
        return input;
    }

    /** The parts that the component has, selector first. */
    public List<BaseDataComponent> getSubComponents() {
        final List<BaseDataComponent> parts = new ArrayList<>();
        if (selector != null) {
            parts.add(selector);
        }
        if (input != null) {
            parts.add(input);
        }
        return parts;
    }
}
