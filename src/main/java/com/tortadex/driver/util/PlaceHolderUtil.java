package com.tortadex.driver.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.serialization.GsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is a util to manage placeholder values
 */
@Keep
public final class PlaceHolderUtil {

    /**
     * Placeholder regex format: {$ + anything but } + }
     */
    private static final String PLACE_HOLDER_PATTERN = "\\{\\$(((?!\\}).)*)\\}";
    /**
     * Separates a stored output id from a field inside a placeholder, so "{$user*name}" has id
     * "user" and field "name".
     */
    public static final String REGEX_SPLIT_PLACEHOLDER = "\\*";

    private PlaceHolderUtil() {
    }


    /**
     * When a field part exists and the input is not empty, the input is parsed as a JSON string
     * map and that field is returned, or null if it is absent. Only the second segment is used, so
     * "a*b*c" looks up "b". Otherwise the input comes back unchanged.
     */
    private static String extractData(String[] inputKeys, String jsonInput) {
        if (inputKeys.length > 1 && !TextUtils.isEmpty(jsonInput)) {
            // if there is a key path and the data is a map, get the information
            Type operationDataMap = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> response = GsonParser.getInstance().
                    fromJson(jsonInput, operationDataMap);

            return response.get(inputKeys[1]);
        }

        // non key for the path, return just returned data as string
        return jsonInput;
    }


    /**
     * Returns null when nothing is stored or when the key is missing.
     */
    public static String getOutputValue(Context context, String key) {
        Map<String, String> outputs = DriverSharedPreferences.getStoredOutputs(context);
        if (outputs == null) {
            // nothing stored, no values
            return null;
        }
        return outputs.get(key);

    }

    /**
     * Search in the inputValue param place holder values and return a list
     * of the ids present in the field
     *
     * @param inputValue data string to be analyzed
     * @return empty array list if none placeholders were found
     * in other case the list with all ids.
     * <p>
     * If the param is null or empty returns null
     */
    public static ArrayList<String> getPlaceHolderIds(String inputValue) {
        // Null or empty input gives null, while text without placeholders gives an empty list.
        // Callers must handle both cases.
        if (TextUtils.isEmpty(inputValue)) {
            return null;
        }
        ArrayList<String> ids = new ArrayList<>();

        Pattern pattern = Pattern.compile(PLACE_HOLDER_PATTERN);
        Matcher matcher = pattern.matcher(inputValue);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /**
     * Replaces placeholders from left to right with stored outputs. A placeholder with no value or
     * an empty value is removed. For example, "{$count} packs" with "count" stored as "3" gives "3
     * packs".
     */
    public static String replaceIfNeeded(Context context, String inputValue) {
        ArrayList<String> placeHolders = getPlaceHolderIds(inputValue);

        if (placeHolders == null || placeHolders.isEmpty()) {
            // no placeholders were detected, just return same value
            return inputValue;
        }
        String value = inputValue;
        for (String extractedSpecialField : placeHolders) {
            String[] mountKey = extractedSpecialField.split(REGEX_SPLIT_PLACEHOLDER);
            String outputValue = getOutputValue(context, mountKey[0]);
            // if there's an output value, parse it
            outputValue = extractData(mountKey, outputValue);

            // if there are any problems with the outputValue, or the value is null, or the path is incomplete
            if (TextUtils.isEmpty(outputValue)) {
                value = value.replaceFirst(PLACE_HOLDER_PATTERN, "");
            } else {
                // quoteReplacement makes $ and \ in stored values appear literally instead of
                // being read as group references.
                value = value.replaceFirst(PLACE_HOLDER_PATTERN, Matcher.quoteReplacement(outputValue));
            }
        }

        return value;
    }
}
