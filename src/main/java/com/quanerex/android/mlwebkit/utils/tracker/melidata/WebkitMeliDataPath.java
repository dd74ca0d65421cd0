package com.quanerex.android.mlwebkit.utils.tracker.melidata;

import com.quanerex.android.melidata.TrackType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * A MeliData path to be tracked, with its expected params.
 */
public abstract class WebkitMeliDataPath {

    /** Query params whose values are rewritten before a url is tracked. */
    public static final List SENSITIVE_KEYS = com.facebook.appevents.integrity.a.v(new String[]{"session_id", "APP_TOKEN"});

    /** The path name. */
    public final String name;

    /** The {@link TrackType} to be tracked. */
    public final TrackType trackType;

    public WebkitMeliDataPath(String name, TrackType trackType) {
        this.name = name;
        this.trackType = trackType;
    }

    /**
     * Decodes the url and rewrites the values of the sensitive query params.
     *
     * @param url the url to obfuscate
     * @return the obfuscated url
     */
    public final String obfuscateURL(String url) {
        String modifiedUrl = url;
        try {
            modifiedUrl = URLDecoder.decode(modifiedUrl, StandardCharsets.UTF_8.name());
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // the url is kept as it is when it can't be decoded
        }

        for (String key : (List<String>) SENSITIVE_KEYS) {
            String quotedKey = Pattern.quote(key);
            modifiedUrl = new Regex("(?i)(" + quotedKey + "=)([^&\\s]+)")
                    .replace(modifiedUrl, WebkitMeliDataPathObfuscateUrlReplacer.INSTANCE);
        }
        return modifiedUrl;
    }

    /**
     * The params of this path.
     */
    public abstract List getParams();

    /**
     * Returns the value as a string, or "not_value" when there is no usable value.
     *
     * @param value the value
     * @return value as string or "not_value"
     */
    public final String stringOrDefault(Object value) {
        if (value != null) {
            if (StringsKt.isBlank(value.toString())) {
                value = null;
            }
            if (value != null) {
                String string = value.toString();
                if (string != null) {
                    return string;
                }
            }
        }
        return "not_value";
    }
}
