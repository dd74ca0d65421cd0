/*
 * Describes a phone validation challenge as parsed from challenge data: the phone number with its
 * country code and formatted forms, the expected code length, the suggested and available delivery
 * channels, and an animation duration range.
 */
package com.quanerex.android.login.api.data;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class PhoneValidationResource extends Resource {

    public String id;

    public String flow;

    public Phone phone;

    @SerializedName("code_length")
    public int codeLength;

    @SerializedName("user_identifier")
    public String userIdentifier;

    public Animation animation;

    @SerializedName("suggested_channel")
    public String suggestedChannel;

    @SerializedName("available_channels")
    public List<String> availableChannels;

    public String channel;

    @Model
    public static class Duration {
        /**
         * Bounds of the animation duration, each 0 when absent.
         */
        public int min;
        public int max;
    }

    @Model
    public static class Animation {
        public Duration duration;
    }

    @Model
    public static class Phone {
        public String number;
        public Formatting formatting;
        @SerializedName("country_code")
        public String countryCode;
    }

    @Model
    public static class Formatting {
        public String international;
        public String national;
    }
}
