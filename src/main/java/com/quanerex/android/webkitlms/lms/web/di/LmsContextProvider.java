package com.quanerex.android.webkitlms.lms.web.di;

import android.content.Context;

import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.driver.util.LocaleContextWrapper;

import java.util.Locale;

/**
 * The context that the learning screen's own texts are read from: Portuguese for the MLB site and
 * Spanish for every other (a missing site counts as MLA).
 */
public final class LmsContextProvider {

    public Context getContext(Context context) {
        String language = "MLB".equals(SessionManager2.getSiteId()) ? "pt" : "es";
        return LocaleContextWrapper.wrap(context, new Locale(language));
    }
}
