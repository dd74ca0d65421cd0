/*
 * Gson-mapped model of the notification preferences response: a group of categories, each holding
 * preference types that may carry selectable options. Categories and types compare and hash by
 * name only. Options compare by title and value and can also travel in an Android Parcel. The
 * value of a PreferenceType is the one mutable field, and its toString lays out JSON-shaped text
 * for that type.
 */
package com.quanerex.notificationcenter.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.CameraOptionsHelper;

@Model
public final class Preferences implements Serializable {

    public final PreferenceGroup getPreferences() {
        return this.preferences;
    }

    /**
     * Has no initializer, so it stays null when the response omits the preferences key.
     */
    @SerializedName("preferences")
    private PreferenceGroup preferences;

    public static final class Category implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("title")
        private String title;

        /**
         * Starts empty, so a category without a types key keeps an empty list rather than null.
         */
        @SerializedName("types")
        private ArrayList<PreferenceType> types = new ArrayList<>();

        /**
         * Equality uses only the name and requires the exact Category class; title and types are
         * ignored, so two categories with the same name are interchangeable in lists and sets.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && LandingUtils.equalsNullSafe(Category.class, o.getClass())) {
                Category s = (Category) o;
                return LandingUtils.equalsNullSafe(this.name, s.name);
            } else {
                return false;
            }
        }

        public final String getName() {
            return this.name;
        }

        public final ArrayList<PreferenceType> getTypes() {
            return this.types;
        }

        /**
         * Matches equals by hashing the name alone; the name must be non-null here.
         */
        @Override
        public int hashCode() {
            String str = this.name;
            LandingUtils.checkNotNull(str);
            return str.hashCode();
        }
    }

    public static final class Options implements Parcelable, Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("value")
        private String value;

        public Options(String title, String str_value) {
            this.title = title;
            this.value = str_value;
        }

        @Override
        public String toString() {
            return i.i("Options(title=", this.title, ", value=", this.value, ")");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Options)) return false;
            Options options = (Options) o;
            if (!LandingUtils.equalsNullSafe(this.title, options.title)) return false;
            if (!LandingUtils.equalsNullSafe(this.value, options.value)) return false;
            return true;
        }

        /**
         * Computes 31 times the title hash plus the value hash, with null counting as 0; for a
         * null title and value v the result is just the hash of v.
         */
        @Override
        public int hashCode() {
            int i = 0;
            String str = this.title;
            int result = (str == null ? 0 : str.hashCode()) * 31;
            String str_value = this.value;
            if (str_value != null) {
                i = str_value.hashCode();
            }
            return result + i;
        }

        /**
         * Writes title and then value; OptionsCreator must read them back in this order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            LandingUtils.checkParameterNotNull(out, "out");
            out.writeString(this.title);
            out.writeString(this.value);
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getValue() {
            return this.value;
        }

        public static final Creator<Options> CREATOR = new OptionsCreator();
    }

    public static final class PreferenceGroup implements Serializable {

        /**
         * Starts empty, so a group without a categories key yields an empty list.
         */
        @SerializedName("categories")
        private ArrayList<Category> categories = new ArrayList<>();

        public final ArrayList<Category> getCategories() {
            return this.categories;
        }
    }

    public static final class PreferenceType implements Serializable {

        /**
         * The JSON name comes from the annotation, so the field can be renamed, but the key must
         * stay spelled exactly as cateroryName.
         */
        @SerializedName("cateroryName")
        private String cateroryName;

        @SerializedName("name")
        private String name;

        /**
         * Has no initializer and the constructor leaves it unset, so it is null unless the JSON
         * supplies it; RowTypeCompanion treats null and empty the same.
         */
        @SerializedName("options")
        private ArrayList<Options> options;

        @SerializedName("title")
        private String title;

        @SerializedName("value")
        private String value;

        /**
         * As with Category, identity is the name alone, so setValue never changes equality or the
         * hash.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && LandingUtils.equalsNullSafe(PreferenceType.class, o.getClass())) {
                PreferenceType s = (PreferenceType) o;
                return LandingUtils.equalsNullSafe(this.name, s.name);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            String str = this.name;
            LandingUtils.checkNotNull(str);
            return str.hashCode();
        }

        /**
         * The only setter in the model; because equals and hashCode ignore the value, a type can
         * be updated in place while it sits in a set or map.
         */
        public final void setValue(String value) {
            this.value = value;
        }

        /**
         * Leaves title and options unset, so both stay null.
         */
        public PreferenceType(String cateroryName, String name, String value) {
            this.name = name;
            this.value = value;
            this.cateroryName = cateroryName;
        }

        @Override
        public String toString() {
            String str_cateroryName = this.cateroryName;
            String str_name = this.name;
            String str_value = this.value;
            // The literal fragments lay out a JSON object that names the category, followed by one
            // type entry with its name and value.
            return CameraOptionsHelper.appendStrings(i.v("{\"name\":\"", str_cateroryName, "\",\"types\":[{\"name\":\"", str_name, "\",\"value\":\""), str_value, "\"}]}");
        }

        public final String getName() {
            return this.name;
        }

        public final ArrayList<Options> getOptions() {
            return this.options;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
