/*
 * Writes a brick as a JSON object with id, ui_type, optional data and a bricks array, using the
 * same keys BrickDeserializer reads.
 */
package com.quanerex.android.flox.networking.factory;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.lang.reflect.Type;
import java.util.Map;

public class BrickSerializer implements JsonSerializer {

    @Keep
    public static final String BRICKS = "bricks";

    @Keep
    public static final String DATA = "data";

    @Keep
    public static final String ID = "id";

    @Keep
    private static final String UI_TYPE = "ui_type";
    public final Map<String, Type> brickTypes;

    public BrickSerializer(Map<String, Type> map) {
        this.brickTypes = map;
    }

    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext serializationContext) {
        FloxBrick floxBrick = (FloxBrick) obj;
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(ID, serializationContext.serialize(floxBrick.getId()));
        String brickType = floxBrick.getType();
        jsonObject.add(UI_TYPE, serializationContext.serialize(brickType));
        Object data = floxBrick.getData();
        // Data is written only when non-null and its type is registered, using the registered
        // type; e.g. id b1 with unregistered type text gives
        // {"id":"b1","ui_type":"text","bricks":[]}.
        if (data != null && this.brickTypes.containsKey(brickType)) {
            jsonObject.add("data", serializationContext.serialize(data, this.brickTypes.get(brickType)));
        }
        // bricks is always written, as [] for a leaf; getBricks must not return null, and each
        // child re-enters this serializer through the context.
        JsonArray bricksArray = new JsonArray();
        for (Object child : floxBrick.getBricks()) {
            bricksArray.add(serializationContext.serialize(child));
        }
        jsonObject.add(BRICKS, bricksArray);
        return jsonObject;
    }
}
