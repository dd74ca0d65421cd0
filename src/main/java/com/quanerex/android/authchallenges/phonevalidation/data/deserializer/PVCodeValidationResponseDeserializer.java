/*
 * Gson deserializer that builds a PVCodeValidationResponse from the status and transaction_code
 * members. It reads each member by passing the element, member name, shared context and target
 * class to s.w, then casts the result. The status ends up in the response's checked constructor
 * parameter, while the transaction code is passed through as read.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.deserializer;

import androidx.constraintlayout.widget.s;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponseStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;

public final class PVCodeValidationResponseDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type t, JsonDeserializationContext context) {
        // The context is required because both members are read through it.
        LandingUtils.checkParameterNotNull(context, "context");

        Object value = s.w(json, "status", context, PVCodeValidationResponseStatus.class);
        PVCodeValidationResponseStatus status = (PVCodeValidationResponseStatus) value;

        // The transaction code may come back null; the response model accepts a null code but
        // checks the status.
        value = s.w(json, "transaction_code", context, String.class);
        String transactionCode = (String) value;

        return new PVCodeValidationResponse(status, transactionCode);
    }
}
