package com.facebook.cache.common;

import com.quanerex.android.melidata.utils.TrackUtilsDefaults;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

/**
 * A class merged by the code optimiser. Here: the melidata track helpers that TrackUtilsDefaults
 * hands out as keyFactory (dates, configuration numbers, JSON maps); the addresses service of the
 * address sanitization use case. Also M, the link that opens
 * the login from the registration hub (this app has one login link, whatever the flag).
 */
public class e {

    /** The addresses service that the sanitization use case (AddressesServiceLocator) is built on. */
    public Object service;

    public e() {
    }

    public e(Object service) {
        this.service = service;
    }

    public String formatDate(Date date) {
        synchronized (TrackUtilsDefaults.dateFormat) {
            return TrackUtilsDefaults.dateFormat.format(date);
        }
    }

    /** The configuration value under key as an Integer, or null when absent or not a number. */
    public Integer J(Map map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public Object f(String json, Type type) {
        return TrackUtilsDefaults.gson.fromJson(json, type);
    }

    public android.net.Uri M(boolean flag) {
        return android.net.Uri.parse("meli://login");
    }
}
