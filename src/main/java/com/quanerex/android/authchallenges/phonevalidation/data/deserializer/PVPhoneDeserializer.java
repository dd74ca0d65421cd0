/*
 * Gson deserializer that turns a phone JSON object into a PVPhone. It reads country_code and
 * number as strings and formatting as a nested PVPhoneFormat, each through s.w with the shared
 * context. It then passes the three values to the constructor in that order.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.deserializer;

import androidx.constraintlayout.widget.s;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhone;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhoneFormat;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;

public final class PVPhoneDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type t, JsonDeserializationContext context) {
        LandingUtils.checkParameterNotNull(context, "context");
        Object value = s.w(json, "country_code", context, String.class);
        String countryCode = (String) value;

        // The nested formatting object is read as a PVPhoneFormat through the same context, so
        // whichever adapter the context holds for that type handles it.
        value = s.w(json, "formatting", context, PVPhoneFormat.class);
        PVPhoneFormat formatting = (PVPhoneFormat) value;

        value = s.w(json, "number", context, String.class);
        String number = (String) value;

        // Constructor argument order is country code, formatting, number, which differs from the
        // order the members are read.
        return new PVPhone(countryCode, formatting, number);
    }
}
