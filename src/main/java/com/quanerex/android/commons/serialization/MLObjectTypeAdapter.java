/*
 * Reads untyped JSON values into plain Java lists, maps, strings, numbers and booleans. The
 * factory applies only when the requested raw type is exactly Object. read walks the token stream
 * by itself, recursing into arrays and objects. Writing is handed to Gson's own Object adapter,
 * wrapped at creation.
 */
package com.quanerex.android.commons.serialization;

import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MLObjectTypeAdapter extends TypeAdapter<Object> {

    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Subclasses of Object never match here, so they fall through to other factories.
            if (type.getRawType() == Object.class) {
                return (TypeAdapter<T>) new MLObjectTypeAdapter(ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE).create(gson, type));
            }
            return null;
        }
    };

    /**
     * Used only by write; read never touches it.
     */
    public final TypeAdapter delegate;

    public MLObjectTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    /**
     * Reads arrays as lists, objects as maps and numbers as an [Integer], [Long] or [Double],
     * whichever parses first.
     */
    @Override
    public Object read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Each element recurses, so nested arrays and objects become nested lists and
                    // maps.
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // A repeated key overwrites the earlier value.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Takes the literal text, so no precision is lost before the type is chosen.
                final String number = in.nextString();
                try {
                    // "42" gives Integer 42, "3000000000" is beyond int so Long, and "1.5" or
                    // "1e3" fail both and give Double 1.5 or 1000.0.
                    return Integer.valueOf(number);
                } catch (Exception e) {
                    try {
                        return Long.valueOf(number);
                    } catch (Exception ex) {
                        return Double.valueOf(number);
                    }
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Any other token, such as END_ARRAY, NAME or END_DOCUMENT, is not a value here.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

}
