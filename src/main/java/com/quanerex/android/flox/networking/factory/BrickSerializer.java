package com.quanerex.android.flox.networking.factory;

import androidx.annotation.Keep;
import androidx.appcompat.view.menu.q;

import com.google.gson.d;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.k;
import com.google.gson.l;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.lang.reflect.Type;
import java.util.Map;

public class BrickSerializer implements l {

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

    @Override // com.google.gson.l
    public final JsonElement serialize(Object obj, Type type, k context) {
        q serializationContext = (q) context;
        FloxBrick floxBrick = (FloxBrick) obj;
        JsonObject jsonObject = new i();
        jsonObject.p(ID, serializationContext.r(floxBrick.getId()));
        String brickType = floxBrick.getType();
        jsonObject.p(UI_TYPE, serializationContext.r(brickType));
        Object data = floxBrick.getData();
        // Data whose type is not in brickTypes is dropped with no report. Registered data is
        // written with the registered Type, not the object's own class.
        if (data != null && this.brickTypes.containsKey(brickType)) {
            jsonObject.p("data", serializationContext.s(data, this.brickTypes.get(brickType)));
        }
        d bricksArray = new d();
        // getBricks() must not return null. An empty list still writes "bricks": [].
        for (Object child : floxBrick.getBricks()) {
            bricksArray.p(serializationContext.r(child));
        }
        jsonObject.p(BRICKS, bricksArray);
        return jsonObject;
    }
}
