/*
 * Finds the first challenge whose code is "phone_validation", ignoring case so "PHONE_VALIDATION"
 * also matches, and converts that challenge's data JSON into a PhoneValidationResource through
 * GsonParser.
 */
package com.quanerex.android.login.api.data;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.data.ChallengeResponseResource.Challenge;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PhoneValidationMapper {

    public static PhoneValidationResource parsePhoneValidation(final ChallengeResponseResource response) {

        final AtomicReference<Challenge> challenge = new AtomicReference<>();

        // response.challenges must be non-null, as it is iterated directly.
        for (Challenge candidate : response.challenges) {
            if ("phone_validation".equalsIgnoreCase(candidate.code)) {
                challenge.set(candidate);
                break;
            }
        }

        // A missing challenge is reported to CrashTracker before the IllegalStateException is
        // thrown, so callers must handle that exception.
        if (challenge.get() == null) {
            CrashTracker.notifyException(new TrackableException("PhoneValidationResource not found in ChallengeResponseResource", new NoSuchElementException()));
            throw new IllegalStateException("Challenge not found");
        }

        return (PhoneValidationResource) GsonParser.getInstance().fromJsonTree(challenge.get().data, PhoneValidationResource.class);
    }
}
