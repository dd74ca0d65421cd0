/*
 * Supplies the language and site values used for device registration. The language is the current
 * locale string with every underscore turned into a hyphen and then URI-encoded, so "es_AR"
 * becomes "es-AR". The site id comes from the session manager. Neither method uses its context
 * argument.
 */
package com.tortadex.driver.notifications.configuration;

import android.content.Context;
import android.net.Uri;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.device.register.utils.DataProvider;

import kotlin.text.StringsKt;

public final class NotificationDataProvider extends DataProvider {
    public static final NotificationDataProvider INSTANCE = new NotificationDataProvider();

    private NotificationDataProvider() {
    }

    @Override // com.quanerex.android.device.register.utils.DataProvider
    public String getLang(Context context) {
        String localeString = CountryConfigManager.getCurrentLocale().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localeString, "getCurrentLocale().toString()");
        // Uri.encode leaves letters, digits and hyphens as they are, so a plain language-country
        // tag passes through unchanged.
        return Uri.encode(StringsKt.replace(localeString, "_", "-", false));
    }

    @Override // com.quanerex.android.device.register.utils.DataProvider
    public String getSiteId(Context context) {
        return SessionManager2.getSiteId();
    }
}
