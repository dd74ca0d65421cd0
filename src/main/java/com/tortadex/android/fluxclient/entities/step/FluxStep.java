/*
 * Models one flow step with an id, a UI type, an ordered list of component keys, a component map,
 * an optional connection map and a raw data map. On first request the raw data map becomes a typed
 * FluxStepData: it is written to JSON and parsed back through the shared Gson parser. That result
 * is cached in a transient field, so it stays out of serialized output and is rebuilt on demand.
 * Equality, hashing and toString use the six constructor fields but never the cached value.
 */
package com.tortadex.android.fluxclient.entities.step;

import androidx.camera.core.processing.i;

import com.tortadex.android.components.model.component.Component;
import com.tortadex.android.fluxclient.entities.connection.FluxConnection;
import com.tortadex.android.golf.core.GolfMarker;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

@Model
public final class FluxStep implements GolfMarker {

    /**
     * Untyped step values whose expected shape is FluxStepData. They are only read in typed form
     * through getStepData.
     */
    private final Map<String, ?> data;

    /**
     * Keys giving the display order of entries in the components map.
     */
    private final List<String> componentOrder;

    private final Map<String, Component> components;

    /**
     * The only reference field the constructor does not check, so it may be null.
     */
    private final Map<String, FluxConnection> connections;

    /**
     * Stays null until the first getStepData call and is excluded from serialization by transient.
     */
    private transient FluxStepData _stepData;

    private final String id;

    private final String uiType;

    public FluxStep(String id, String uiType, List<String> componentOrder, Map<String, Component> components, Map<String, FluxConnection> connections, Map<String, ?> data) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(uiType, "uiType");
        LandingUtils.checkParameterNotNull(componentOrder, "componentOrder");
        LandingUtils.checkParameterNotNull(components, "components");
        LandingUtils.checkParameterNotNull(data, "data");
        this.id = id;
        this.uiType = uiType;
        this.componentOrder = componentOrder;
        this.components = components;
        this.connections = connections;
        this.data = data;
    }

    // Lazily converts the raw data map into a typed FluxStepData via a serialize/deserialize round trip.
    public final FluxStepData getStepData() {
        if (this._stepData == null) {
            String json = GsonParser.getInstance().toJson(this.data);
            // Fails right away if serialization returned null, naming the expression in the
            // message, so that fromJson never receives null.
            LandingUtils.checkNotNullValue(json, "getParser().serialize(data)");
            this._stepData = (FluxStepData) GsonParser.getInstance().fromJson(json, FluxStepData.class);
        }
        // The field is read once into a local so that the null check and the return see the same
        // reference.
        FluxStepData fluxStepData = this._stepData;
        if (fluxStepData != null) {
            return fluxStepData;
        }
        // Reached only if the field still reads null after the assignment above.
        throw new AssertionError("Set to null by another thread");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FluxStep)) {
            return false;
        }
        FluxStep fluxStep = (FluxStep) other;
        return LandingUtils.equalsNullSafe(this.id, fluxStep.id) && LandingUtils.equalsNullSafe(this.uiType, fluxStep.uiType) && LandingUtils.equalsNullSafe(this.componentOrder, fluxStep.componentOrder) && LandingUtils.equalsNullSafe(this.components, fluxStep.components) && LandingUtils.equalsNullSafe(this.connections, fluxStep.connections) && LandingUtils.equalsNullSafe(this.data, fluxStep.data);
    }

    @Override
    public final int hashCode() {
        // Fields are chained in constructor order with the multiplier 31. The id, uiType,
        // componentOrder and components are dereferenced directly because the constructor rejects
        // null for them.
        int hashCode = i.e(this.components, i.d(this.componentOrder, i.c(this.uiType, this.id.hashCode() * 31, 31), 31), 31);
        Map<String, FluxConnection> connectionMap = this.connections;
        // A null connections map adds 0, which matches the null-safe comparison in equals.
        return this.data.hashCode() + ((hashCode + (connectionMap == null ? 0 : connectionMap.hashCode())) * 31);
    }

    @Override
    public String toString() {
        String stepId = this.id;
        String stepUiType = this.uiType;
        List<String> order = this.componentOrder;
        Map<String, Component> componentMap = this.components;
        Map<String, FluxConnection> connectionMap = this.connections;
        Map<String, ?> dataMap = this.data;
        StringBuilder builder = i.v("FluxStep(id=", stepId, ", uiType=", stepUiType, ", componentOrder=");
        builder.append(order);
        builder.append(", components=");
        builder.append(componentMap);
        builder.append(", connections=");
        builder.append(connectionMap);
        builder.append(", data=");
        builder.append(dataMap);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Returns the stored list itself, not a copy, as a raw type.
     */
    public final List getComponentOrder() {
        return this.componentOrder;
    }

    public final Map getComponents() {
        return this.components;
    }

    public final Map getConnections() {
        // May return null, since connections are optional.
        return this.connections;
    }

    public final String getId() {
        return this.id;
    }

    public final String getUiType() {
        return this.uiType;
    }
}
