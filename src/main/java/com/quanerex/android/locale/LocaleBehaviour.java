/*
 * Behaviour that, when attachBaseContext is called, wraps the base context with the locale from
 * the registered SiteProvider, using LocaleContextWrapper2. It is Parcelable but carries no state
 * of its own: writeToParcel writes nothing, and CREATOR comes from ModelCreator(20).
 */
package com.quanerex.android.locale;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.commons.site.SiteProvider;
import com.quanerex.android.hub.data.model.ModelCreator;

import java.util.Locale;

public class LocaleBehaviour extends Behaviour {
    public static final Parcelable.Creator<LocaleBehaviour> CREATOR = new ModelCreator(20);

    @Override
    public Context attachBaseContext(Context baseContext) {
        // If no SiteProvider is registered, locale stays null and the base context is used unwrapped.
        SiteProvider siteProvider = SiteManager.getInstance().provider;
        Locale locale = null;
        if (siteProvider == null) {
            c.p("No data source was setted for getting the Locale");
        } else {
            locale = siteProvider.getLocale();
        }
        // A provider that returns null also leaves the context unwrapped.
        if (locale == null) {
            return baseContext;
        }
        return LocaleContextWrapper2.wrapContext(baseContext, locale);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the Parcel constructor has no fields of its own to read back.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }

    public LocaleBehaviour(Parcel parcel) {
        super(parcel);
    }

    public LocaleBehaviour() {
    }
}
