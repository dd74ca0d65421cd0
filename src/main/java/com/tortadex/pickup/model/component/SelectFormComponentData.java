/*
 * A serializable form component tagged with ui type select_input_component. It pairs an optional
 * label with a nested SelectComponentData, a string-keyed map of InputComponentData, an output
 * string, event maps and a style. It serves as both ComponentDataProtocol and OutputComponent, the
 * latter through getOutput. Equality, hash and string form cover all seven fields, and the nested
 * select contributes through its own value-based equals and hashCode.
 */
package com.tortadex.pickup.model.component;

import androidx.camera.core.processing.i;

import com.tortadex.delta_components.model.ComponentType;
import com.tortadex.delta_components.model.component.InputComponentData;
import com.tortadex.delta_components.model.component.OutputComponent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

import java.util.Map;

@ComponentType(uiType = "select_input_component")
@Model
public final class SelectFormComponentData implements ComponentDataProtocol, OutputComponent {
    /**
     * Input configurations keyed by string; stored by reference, so later changes to the caller's
     * map show through the getter.
     */
    private final Map<String, InputComponentData> inputConfigs;
    private final String label;
    private final Map<String, Map<String, ?>> observedEvents;
    private final String output;
    private final Map<String, String> postableEvents;
    /**
     * The nested select's values, default, hint, events and style; its equals and hashCode feed
     * directly into this object's.
     */
    private final SelectComponentData select;
    private final ComponentStyle style;

    public SelectFormComponentData(String label, Map<String, InputComponentData> inputConfigs, SelectComponentData select, Map<String, ? extends Map<String, ? extends Object>> observedEvents, Map<String, String> postableEvents, ComponentStyle style, String output) {
        // inputConfigs, select and output go through this check, while label, the event maps and
        // style are stored unchecked; hashCode mirrors that split by guarding only the unchecked
        // ones against null.
        LandingUtils.checkParameterIsNotNull(inputConfigs, "inputConfigs");
        LandingUtils.checkParameterIsNotNull(select, "select");
        LandingUtils.checkParameterIsNotNull(output, "output");
        this.label = label;
        this.inputConfigs = inputConfigs;
        this.select = select;
        // Unchecked double cast from the wildcard parameter to the field type; the map itself is
        // kept, not copied.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
        this.postableEvents = postableEvents;
        this.style = style;
        this.output = output;
    }

    public String getOutput() {
        return this.output;
    }

    public Map<String, Map<String, ?>> getObservedEvents() {
        return this.observedEvents;
    }

    public Map<String, String> getPostableEvents() {
        return this.postableEvents;
    }

    public ComponentStyleProtocol getStyle() {
        return this.style;
    }

    public final Map<String, InputComponentData> getInputConfigs() {
        return this.inputConfigs;
    }

    public final String getLabel() {
        return this.label;
    }

    public final SelectComponentData getSelect() {
        return this.select;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectFormComponentData)) {
            return false;
        }
        SelectFormComponentData otherData = (SelectFormComponentData) obj;
        // Compares all seven fields in constructor order through LandingUtils.equalsNullSafe, so
        // two instances match only when every field, including the nested select, is equal.
        return LandingUtils.equalsNullSafe(this.label, otherData.label) && LandingUtils.equalsNullSafe(this.inputConfigs, otherData.inputConfigs) && LandingUtils.equalsNullSafe(this.select, otherData.select) && LandingUtils.equalsNullSafe(this.observedEvents, otherData.observedEvents) && LandingUtils.equalsNullSafe(this.postableEvents, otherData.postableEvents) && LandingUtils.equalsNullSafe(this.style, otherData.style) && LandingUtils.equalsNullSafe(this.output, otherData.output);
    }

    public int hashCode() {
        int combined = i.e(this.inputConfigs, (this.label == null ? 0 : this.label.hashCode()) * 31, 31);
        // From select onward each field joins with multiplier 31 in equals order; select and
        // output are hashed directly, while observedEvents, postableEvents and style count as 0
        // when null.
        return ((((((((this.select.hashCode() + combined) * 31) + (this.observedEvents == null ? 0 : this.observedEvents.hashCode())) * 31) + (this.postableEvents == null ? 0 : this.postableEvents.hashCode())) * 31) + (this.style != null ? this.style.hashCode() : 0)) * 31) + this.output.hashCode();
    }

    public String toString() {
        // Lists the seven fields by name in constructor order, ending with output and a closing
        // parenthesis.
        return i.k(CameraOptionsHelper.createStringBuilder("SelectFormComponentData(label=").append(this.label).append(", inputConfigs=").append(this.inputConfigs).append(", select=").append(this.select).append(", observedEvents=").append(this.observedEvents).append(", postableEvents=").append(this.postableEvents).append(", style=").append(this.style).append(", output="), this.output, ')');
    }
}
