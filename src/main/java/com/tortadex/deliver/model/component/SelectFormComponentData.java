/*
 * Describes a select form input built from an optional label, a string-keyed map of
 * InputComponentData, a SelectComponentData, a required output string, an optional style and two
 * event maps. It also implements OutputComponent, and getOutput returns the stored output. equals,
 * hashCode and toString read output through that getter rather than the field. Construction checks
 * inputConfigs, select and output as required and stores the rest as given.
 */
package com.tortadex.deliver.model.component;

import androidx.camera.core.processing.i;

import com.tortadex.delta_components.model.ComponentType;
import com.tortadex.delta_components.model.component.InputComponentData;
import com.tortadex.delta_components.model.component.OutputComponent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@ComponentType(uiType = "select_input_component")
@Model
public final class SelectFormComponentData implements ComponentDataProtocol, OutputComponent {
    /**
     * This map is required, and hashCode folds it in through i.e rather than calling its hashCode
     * in line.
     */
    private final Map<String, InputComponentData> inputConfigs;
    private final String label;
    private final Map<String, Map<String, ?>> observedEvents;
    /**
     * This field is required and is exposed through the OutputComponent getter.
     */
    private final String output;
    private final Map<String, String> postableEvents;
    private final SelectComponentData select;
    private final ComponentStyle style;

    /**
     * The argument order is label, inputConfigs, select, observedEvents, postableEvents, style,
     * output. Label, the event maps and style are not checked and may be null.
     */
    public SelectFormComponentData(String label, Map<String, InputComponentData> inputConfigs, SelectComponentData select, Map<String, ? extends Map<String, ?>> observedEvents, Map<String, String> postableEvents, ComponentStyle style, String output) {
        LandingUtils.checkNotNullParameter(inputConfigs, "inputConfigs");
        LandingUtils.checkNotNullParameter(select, "select");
        LandingUtils.checkNotNullParameter(output, "output");
        this.label = label;
        this.inputConfigs = inputConfigs;
        this.select = select;
        // The cast only changes the static generic type; the same map object is stored.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
        this.postableEvents = postableEvents;
        this.style = style;
        this.output = output;
    }

    @Override
    public ComponentStyleProtocol getStyle() {
        return this.style;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // The label comes first: its hash (0 when null) times 31 is passed with inputConfigs and
        // 31 to i.e, and the result seeds the rest of the chain.
        int inputConfigsHash = i.e(this.inputConfigs, (label != null ? label.hashCode() : 0) * 31, 31);
        // select is non-null by the constructor check, so its hashCode is called directly. That
        // hash already mixes all six SelectComponentData fields, so a change inside the select
        // changes this hash too.
        int selectHash = (this.select.hashCode() + inputConfigsHash) * 31;
        Map<String, Map<String, ?>> observedEvents = this.observedEvents;
        int observedEventsHash = (selectHash + (observedEvents != null ? observedEvents.hashCode() : 0)) * 31;
        Map<String, String> postableEvents = this.postableEvents;
        int postableEventsHash = (observedEventsHash + (postableEvents != null ? postableEvents.hashCode() : 0)) * 31;
        ComponentStyle style = this.style;
        // The final step multiplies by 31 once more and adds the hash of getOutput(), which is
        // called without a null guard because the constructor checked output.
        return getOutput().hashCode() + ((postableEventsHash + (style != null ? style.hashCode() : 0)) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectFormComponentData) {
                SelectFormComponentData selectFormComponentData = (SelectFormComponentData) obj;
                // Compares the same seven values that hashCode mixes, in the same order, taking
                // output through getOutput.
                if (!LandingUtils.areEqual(this.label, selectFormComponentData.label) || !LandingUtils.areEqual(this.inputConfigs, selectFormComponentData.inputConfigs) || !LandingUtils.areEqual(this.select, selectFormComponentData.select) || !LandingUtils.areEqual(this.observedEvents, selectFormComponentData.observedEvents) || !LandingUtils.areEqual(this.postableEvents, selectFormComponentData.postableEvents) || !LandingUtils.areEqual(this.style, selectFormComponentData.style) || !LandingUtils.areEqual(getOutput(), selectFormComponentData.getOutput())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The builder is filled up to "output=" and then passed, with getOutput() and the closing
        // parenthesis, to i.k.
        return i.k(unnamed.CameraOptionsHelper.createStringBuilder("SelectFormComponentData(label=").append(this.label).append(", inputConfigs=").append(this.inputConfigs).append(", select=").append(this.select).append(", observedEvents=").append(this.observedEvents).append(", postableEvents=").append(this.postableEvents).append(", style=").append(this.style).append(", output="), getOutput(), ')');
    }

    /**
     * Raw Map return type; it returns the constructor's map itself.
     */
    public final Map getInputConfigs() {
        return this.inputConfigs;
    }

    public final String getLabel() {
        return this.label;
    }

    public final SelectComponentData getSelect() {
        return this.select;
    }

    @Override
    public Map getObservedEvents() {
        return this.observedEvents;
    }

    @Override
    public String getOutput() {
        return this.output;
    }

    @Override
    public Map getPostableEvents() {
        return this.postableEvents;
    }
}
