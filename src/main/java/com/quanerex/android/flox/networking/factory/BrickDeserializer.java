/*
 * Reads one brick from a JSON object that must carry id and ui_type strings, recursing into its
 * child bricks and attaching its data when the ui_type is registered.
 */
package com.quanerex.android.flox.networking.factory;


import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrickDeserializer extends AbstractFloxObjectDeserializer<FloxBrick> {
    public BrickDeserializer(String str, Map<String, Type> map) {
        super(str, map);
    }

    @Override // com.google.gson.f
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        FloxBrickBuilder floxBrickBuilder = new FloxBrickBuilder();
        String readType = readType(jsonObject);
        // A bricks key holding a JsonNull value counts as absent and leaves the builder's bricks unset.
        if (jsonObject.has("bricks") && !(jsonObject.get("bricks") instanceof JsonNull)) {
            // Each child goes back through the context, which uses this deserializer again for
            // FloxBrick, so nested bricks of any depth are built the same way; the list is stored
            // in the builder's actions field.
            floxBrickBuilder.actions = (List) context.deserialize(jsonObject.get("bricks").getAsJsonArray(), new TypeToken<ArrayList<FloxBrick>>() {
            }.getType());
        }
        FloxBrick withIdAndType = floxBrickBuilder.withIdAndType(jsonObject.get("id").getAsString(), readType);
        if (hasData(jsonObject)) {
            withIdAndType.postData(deserializeData(context, jsonObject));
        } else if (jsonObject.has("data")) {
            // For example, a brick with ui_type text and a data key, where text is not in
            // brickTypes, is reported together with its full JSON text and returned without data.
            HashMap createParams = androidx.camera.core.processing.i.w("brick", readType);
            createParams.put("Json", jsonObject.toString());
            reportUnsupportedType(createParams);
        }
        return withIdAndType;
    }

    @Override // com.quanerex.android.flox.networking.factory.AbstractFloxObjectDeserializer
    public final String readType(JsonObject jsonObject) {
        return jsonObject.get("ui_type").getAsString();
    }
}
