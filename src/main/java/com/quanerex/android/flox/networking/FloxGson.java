/*
 * Builds and holds one Gson set up to read and write Flox models: events and bricks pick their
 * data type from the per-flox type maps, and request parameters, tracking data and MutableLiveData
 * get dedicated adapters. The constructor stores the flox id and both maps, then calls
 * createBuilder once and caches the result, which getGson returns on every call.
 */
package com.quanerex.android.flox.networking;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.tracking.FloxMelidataTrackData;
import com.quanerex.android.flox.networking.factory.BrickDeserializer;
import com.quanerex.android.flox.networking.factory.BrickSerializer;
import com.quanerex.android.flox.networking.factory.EventDeserializer;
import com.quanerex.android.flox.networking.factory.MeliDataTrackDataDeserializer;
import com.quanerex.android.flox.networking.factory.MutableLiveDataDeserializer;
import com.quanerex.android.flox.networking.factory.RequestParameterDeserializer;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;
import java.util.Map;

public final class FloxGson extends GsonParser {
    public final Map<String, Type> brickTypes;
    public final Map<String, Type> eventTypes;
    public final String floxId;
    public final Gson gson2;

    /**
     * The three fields must be assigned before createBuilder runs, since the deserializers and
     * serializer are constructed from them; building gson2 first would hand them a null id and
     * null maps.
     */
    public FloxGson(String str, Map<String, Type> map, Map<String, Type> map2) {
        LandingUtils.checkParameterNotNull(str, "floxId");
        this.floxId = str;
        this.eventTypes = map;
        this.brickTypes = map2;
        this.gson2 = createBuilder().create();
    }

    @Override // com.quanerex.android.commons.serialization.GsonParser
    public final com.google.gson.GsonBuilder createBuilder() {
        com.google.gson.GsonBuilder createBuilder = super.createBuilder();
        // With underscore naming, a Java field such as eventData maps to the JSON key event_data
        // for classes read and written reflectively.
        createBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        createBuilder.registerTypeAdapter(FloxEvent.class, new EventDeserializer(this.floxId, this.eventTypes));
        // FloxBrick is registered twice, once with a deserializer and once with a serializer; Gson
        // keeps both, so reads go through BrickDeserializer and writes through BrickSerializer.
        createBuilder.registerTypeAdapter(FloxBrick.class, new BrickDeserializer(this.floxId, this.brickTypes));
        createBuilder.registerTypeAdapter(FloxBrick.class, new BrickSerializer(this.brickTypes));
        createBuilder.registerTypeAdapter(MutableLiveData.class, new MutableLiveDataDeserializer());
        createBuilder.registerTypeAdapter(FloxRequestParameter.class, new RequestParameterDeserializer());
        createBuilder.registerTypeAdapter(FloxMelidataTrackData.class, new MeliDataTrackDataDeserializer());
        return createBuilder;
    }

    @Override // com.quanerex.android.commons.serialization.GsonParser
    public final Gson getGson() {
        return this.gson2;
    }
}
