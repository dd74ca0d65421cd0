/*
 * Builds context wrappers that force a single locale and also make it the JVM default. Both
 * factories branch on API level. From Android N, they create a new configuration context with a
 * one-entry LocaleList. On older versions, they update the existing Resources in place and keep
 * the original context.
 */
package com.quanerex.android.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleContextWrapper2 extends ContextWrapper {

    public static ContextWrapper wrapContext(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(new Locale[]{locale});
            configuration.setLocales(localeList);
            // On N and later, the base context is replaced by the new configuration context, so
            // the returned wrapper wraps that one.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        // Runs on every API level after the branch, so locale is set as primary on the
        // configuration either way.
        configuration.setLocale(locale);
        Locale.setDefault(locale);
        return new LocaleContextWrapper2(context);
    }

    /**
     * Starts from an empty Configuration instead of the context's current one, so only the locale
     * fields are supplied; on N and later it also sets the default LocaleList.
     */
    public static ContextWrapper wrapContextLegacy(Context context, Locale locale) {
        Configuration configuration = new Configuration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(new Locale[]{locale});
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else {
            Resources resources = context.getResources();
            // The pre-N path sets the public locale field directly instead of calling setLocale.
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        Locale.setDefault(locale);
        return new LocaleContextWrapper2(context);
    }

    public LocaleContextWrapper2(Context context) {
        super(context);
    }
}
