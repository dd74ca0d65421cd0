/*
 * Creates list item types by name. A shared instance maps strings to RecyclerViewType classes and
 * instantiates one through its public Context constructor. The table starts empty, so create gives
 * null for every name until configureRecyclerViewTypes has merged entries in.
 */
package com.tortadex.driver.view.components;

import android.content.Context;

import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class RecyclerViewTypeFactory {

    private final Map<String, Class<? extends RecyclerViewType>> recyclerViewTypes;
    private static final RecyclerViewTypeFactory FACTORY_INSTANCE = new RecyclerViewTypeFactory();

    private RecyclerViewTypeFactory() {
        recyclerViewTypes = new HashMap<>();
    }

    public RecyclerViewType create(final Context context, final String className) {
        RecyclerViewType recyclerViewItem = null;

        try {

            // An unknown or null name gives a null class. The next line then throws, and the catch
            // reports the name and returns null.
            final Class recyclerViewTypeClazz = recyclerViewTypes.get(className);
            // Requires a public constructor that takes exactly one Context.
            final Constructor recyclerViewTypeConstructor = recyclerViewTypeClazz.getConstructor(Context.class);
            recyclerViewItem = (RecyclerViewType) recyclerViewTypeConstructor.newInstance(context);

        } catch (final Exception exception) {
            CrashTracker.notifyException(new TrackableException("Error creating view holder from " + className, exception));
        }

        return recyclerViewItem;
    }

    public void configureRecyclerViewTypes(final RecyclerViewTypeConfigurator recyclerViewTypeConfigurator) {
        // A later configurator overwrites earlier entries that have the same name.
        recyclerViewTypes.putAll(recyclerViewTypeConfigurator.getRecyclerViewTypes());
    }

    public static RecyclerViewTypeFactory getInstance() {
        return FACTORY_INSTANCE;
    }

    public Map<String, Class<? extends RecyclerViewType>> getRecyclerViewTypes() {
        // Returns the live map, so edits made through it change what create finds.
        return recyclerViewTypes;
    }

    /**
     * Inject recyclerView types configurator.
     */
    public interface RecyclerViewTypeConfigurator {

        Map<String, Class<? extends RecyclerViewType>> getRecyclerViewTypes();
    }
}
