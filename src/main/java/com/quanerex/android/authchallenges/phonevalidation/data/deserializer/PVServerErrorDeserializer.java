package com.quanerex.android.authchallenges.phonevalidation.data.deserializer;

import androidx.constraintlayout.widget.s;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerErrorCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;

/**
 * Gson deserializer that builds a PVServerError from a code and a message. It reads each member
 * through s.w with the shared context, then casts it to its target class.
 */
public final class PVServerErrorDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type t, JsonDeserializationContext context) {
        LandingUtils.checkParameterNotNull(context, "context");

        // The code is read as the PVServerErrorCode enum, while the message is read as a plain
        // string.
        Object value = s.w(json, "code", context, PVServerErrorCode.class);
        PVServerErrorCode code = (PVServerErrorCode) value;

        value = s.w(json, "message", context, String.class);
        String message = (String) value;

        return new PVServerError(code, message);
    }
}
