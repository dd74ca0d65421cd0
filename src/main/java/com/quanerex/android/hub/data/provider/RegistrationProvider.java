/*
 * Builds the Navigation for a registration flow from the app's package name, a registration entity
 * chosen by name, the current country's site and the contextual data. The entity falls back to
 * defaultEntity when the name is null or matches no constant. The site falls back to defaultSite
 * when the country config gives none, and is lowercased before it goes into the Navigation beside
 * the fixed values "mobile" and "android".
 */
package com.quanerex.android.hub.data.provider;

import android.app.Application;

import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.hub.data.model.ContextualData;
import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.hub.data.model.Navigation;
import com.quanerex.android.hub.data.model.RegistrationEntity;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class RegistrationProvider {
    public static final RegistrationEntity defaultEntity = RegistrationEntity.PF;
    public static final SiteId defaultSite = SiteId.MLA;

    public final Navigation buildRegistration(final Application application, final String entityName, final String contextual, final ContextualParameters contextualParameters) {
        String packageEntityId = application.getPackageName();
        LandingUtils.checkNotNullValue(packageEntityId, "getPackage(application)");
        RegistrationEntity registrationEntity;
        if (entityName != null) {
            // Case-insensitive lookup of the entity by name
            RegistrationEntity[] entities = RegistrationEntity.values();
            int index = 0;
            int length = entities.length;
            // The scan stops with registrationEntity set to the first constant whose name equals
            // entityName ignoring case, or set to null after the last constant; for example "pf"
            // and "Pf" both stop on PF.
            while (true) {
                if (index >= length) {
                    registrationEntity = null;
                    break;
                }
                registrationEntity = entities[index];
                if (StringsKt.equals(registrationEntity.name(), entityName, true)) {
                    break;
                }
                index++;
            }
            if (registrationEntity == null) {
                registrationEntity = defaultEntity;
            }
        } else {
            registrationEntity = defaultEntity;
        }
        SiteId siteId = CountryConfigManager.getCurrentCountryConfig(application).getSiteId();
        // A null siteId is passed on as null rather than dereferenced.
        String siteName = com.facebook.appevents.suggestedevents.a.x(siteId != null ? siteId.toString() : null);
        String site = siteName == null ? defaultSite.toString() : siteName;
        Locale locale = Locale.getDefault();
        LandingUtils.checkNotNullValue(locale, "getDefault()");
        // Example: a site string "MLA" becomes "mla".
        String lowerCase = site.toLowerCase(locale);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // contextual is passed both on its own and inside ContextualData together with the
        // parameters.
        ContextualData contextualData = new ContextualData(contextual, contextualParameters);
        return new Navigation(packageEntityId, registrationEntity, contextual, lowerCase, "mobile", "android", contextualData);
    }
}
