/*
 * Builds and caches one Gson with underscore field names, polymorphic subtype handling and
 * number-aware reading of untyped values, and puts parse and serialize helpers over it. getGson
 * builds that Gson lazily from createBuilder and then strips the built-in Object adapter. The
 * TimeFormat constructor builds it at once and adds a Date adapter. Each helper goes through
 * getGson, so all of them share the cached instance.
 */
package com.quanerex.android.commons.serialization;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GsonParser {
    /**
     * Either the TimeFormat constructor fills this or getGson does on first use.
     */
    public Gson gson;
    public static GsonParser instance;

    public GsonParser() {
    }

    /**
     * The class lock covers both the check and the create, so concurrent first calls share one
     * parser; it uses the no-argument constructor and so has no Date adapter.
     */
    public static GsonParser getInstance() {
        synchronized (GsonParser.class) {
            if (instance == null) {
                instance = new GsonParser();
            }
            return instance;
        }
    }

    public final Type resolveType(Type type) {
        // Parameterized types are rebuilt through TypeToken in canonical form; plain classes pass
        // through unchanged.
        return type instanceof ParameterizedType ? TypeToken.get(type).getType() : type;
    }

    public GsonBuilder createBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        ExcludeRule[] excludeRules = new ExcludeRule[]{new ExcludeRule()};
        for (ExcludeRule excludeRule : excludeRules) {
            gsonBuilder.setExclusionStrategies(excludeRule);
        }
        gsonBuilder.registerTypeAdapterFactory(new PolymorphicTypeAdapterFactory());
        gsonBuilder.registerTypeAdapterFactory(MLObjectTypeAdapter.factory);

        return gsonBuilder;
    }

    public Gson getGson() {
        // The field is assigned before removeObjectAdapter runs, because that method writes its
        // result back through getGson.
        if (gson == null) {
            gson = createBuilder().create();
            removeObjectAdapter(gson);
        }
        return gson;
    }

    // Drops Gson's built-in Object adapter so MLObjectTypeAdapter handles untyped values
    public final void removeObjectAdapter(Gson gson) {
        try {
            Field factories = Gson.class.getDeclaredField("factories");
            factories.setAccessible(true);
            @SuppressWarnings("unchecked") List<TypeAdapterFactory> factoryList =
                    (List<TypeAdapterFactory>) factories.get(gson);
            // The factory list is copied, edited, then stored as unmodifiable; remove drops an
            // element equal to the DOUBLE-policy factory and changes nothing if none matches.
            List<TypeAdapterFactory> mutableList = new ArrayList<>(factoryList);
            mutableList.remove(ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE));
            factories.set(getGson(), Collections.unmodifiableList(mutableList));
        } catch (IllegalAccessException | NoSuchFieldException | ClassCastException e) {
            // After a failure Gson keeps its full factory list.
            System.err.println("Error trying to remove ObjectFactory from Gson" + e);
        }
    }

    public GsonParser(TimeFormat timeFormat) {
        GsonBuilder gsonBuilder = createBuilder();
        // Only parsers built this way write Date as epoch milliseconds.
        gsonBuilder.registerTypeAdapter(Date.class, new TimestampSerializer());
        gson = gsonBuilder.create();
        removeObjectAdapter(gson);
    }

    public final <T> T fromJsonTree(JsonElement json, Type type) {
        // The cast to T is unchecked, so a wrong type fails with ClassCastException where the
        // caller uses the result.
        return (T) getGson().fromJson(json, resolveType(type));
    }

    public final <T> T fromReader(Reader reader, Type type) {
        return (T) getGson().fromJson(reader, resolveType(type));
    }

    public final <T> T fromJson(String json, Type type) {
        return (T) getGson().fromJson(json, resolveType(type));
    }

    public final <T> String toJson(T src) {
        return getGson().toJson(src);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GsonParser{");
        sb.append("gson=").append(getGson());
        sb.append('}');
        return sb.toString();
    }
}
