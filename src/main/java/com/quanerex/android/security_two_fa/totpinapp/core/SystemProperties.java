/*
 * Builds identifying strings for the device and app from Android package and build data.
 * getUserAgent joins a fixed product prefix with the installed app's versionName. getDeviceName
 * joins manufacturer and model with one space, upper-casing only a lowercase first character of
 * each. Both read live system values on each call and cache nothing.
 */
package com.quanerex.android.security_two_fa.totpinapp.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.text.CharsKt;

import java.util.Locale;

public final class SystemProperties {

    public final Context context;

    public SystemProperties(Context context) {
        this.context = context;
    }


    public final String getUserAgent() {
        String version;
        try {
            // The lookup uses this app's own package name with flags 0, so only the basic package
            // info is fetched.
            PackageInfo pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the version is empty and the result is just the
            // prefix ending in a slash.
            version = "";
        }

        return "MercadoPago-Android/" + version;
    }

    public final String getDeviceName() {
        StringBuilder deviceName = new StringBuilder();
        String deviceManufacturer = Build.MANUFACTURER;

        // Capitalize the first letter of the manufacturer
        if(deviceManufacturer.length() > 0) {
            StringBuilder capitalizedManufacturer = new StringBuilder();
            char firstChar = deviceManufacturer.charAt(0);
            String firstLetter;
            // Only a lowercase first character is changed, title-cased for the default locale.
            // "xyz" becomes "Xyz", and an uppercase first letter is kept as is.
            if(Character.isLowerCase(firstChar)) {
                Locale locale = Locale.getDefault();
                firstLetter = CharsKt.titlecase(firstChar, locale);
            } else {
                firstLetter = String.valueOf(firstChar);
            }

            capitalizedManufacturer.append(firstLetter);
            String rest = deviceManufacturer.substring(1);
            capitalizedManufacturer.append(rest);
            deviceManufacturer = capitalizedManufacturer.toString();
        }

        // The space is appended even when the manufacturer is empty, so the name then begins with
        // a space.
        deviceName.append(deviceManufacturer).append(' ');

        String deviceModel = Build.MODEL;

        // Capitalize the first letter of the model
        if(deviceModel.length() > 0) {
            StringBuilder capitalizedModel = new StringBuilder();
            char firstChar = deviceModel.charAt(0);
            String firstLetter;
            // The model gets the same rule as the manufacturer, so model "abc 5" becomes "Abc 5".
            if(Character.isLowerCase(firstChar)) {
                Locale locale = Locale.getDefault();
                firstLetter = CharsKt.titlecase(firstChar, locale);
            } else {
                firstLetter = String.valueOf(firstChar);
            }

            capitalizedModel.append(firstLetter);
            String rest = deviceModel.substring(1);
            capitalizedModel.append(rest);
            deviceModel = capitalizedModel.toString();
        }

        // Example: manufacturer "xyz" and model "abc 5" give "Xyz Abc 5".
        deviceName.append(deviceModel);

        return deviceName.toString();
    }
}
