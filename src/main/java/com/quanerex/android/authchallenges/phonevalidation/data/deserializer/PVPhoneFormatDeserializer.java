package com.quanerex.android.authchallenges.phonevalidation.data.deserializer;

import androidx.constraintlayout.widget.s;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhoneFormat;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;

/**
 * Gson deserializer that builds a PVPhoneFormat from the international and national string
 * members. It reads each one through s.w with the shared context and String as the target class.
 */
public final class PVPhoneFormatDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type t, JsonDeserializationContext context) {
        LandingUtils.checkParameterNotNull(context, "context");

        Object value = s.w(json, "international", context, String.class);
        String international = (String) value;

        value = s.w(json, "national", context, String.class);
        String national = (String) value;

        // Argument order is international first, then national.
        return new PVPhoneFormat(international, national);
    }
}
