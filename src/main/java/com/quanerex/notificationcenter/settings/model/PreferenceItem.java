/*
 * Pairs a preference category with one preference type so they can be shown as a single row; the
 * type is required and the category may be null.
 */
package com.quanerex.notificationcenter.settings.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;

public final class PreferenceItem implements Serializable {

    @SerializedName("category")
    private final Preferences.Category category;

    @SerializedName("type")
    private final Preferences.PreferenceType type;

    public PreferenceItem(Preferences.Category category, Preferences.PreferenceType type) {
        LandingUtils.checkParameterNotNull(type, "type");
        this.category = category;
        this.type = type;
    }

    public final Preferences.Category getCategory() {
        return this.category;
    }

    public final Preferences.PreferenceType getType() {
        return this.type;
    }

    /**
     * Gson-mapped wrapper around a list of preference types; toString wraps the text of that list
     * in a preferences and categories envelope.
     */
    public static final class Preference implements Serializable {

        @SerializedName("categories")
        private ArrayList<Preferences.PreferenceType> categories = new ArrayList<>();

        @Override
        public String toString() {
            // ArrayList's toString writes each element's toString between brackets, separated by a
            // comma and a space, so each type adds its own JSON-shaped text.
            return "{\"preferences\":{\"categories\":" + this.categories + "}}";
        }

        public final ArrayList<Preferences.PreferenceType> getCategories() {
            return this.categories;
        }
    }
}
