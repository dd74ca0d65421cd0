package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

/**
 * The phone-validation roles of the merged ModelParcelCreator (kinds 0-3) and MultiTypeParcelCreator
 * (kinds 18-29), which stay out of the build with the other modules' models they serve. Each case
 * reads the fields in the order its model's writeToParcel wrote them; any other kind reads a
 * PVRequestPhone.
 */
public final class PVParcelCreator implements Parcelable.Creator {
    public final int kind;

    public PVParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        Parcel parcel = source;
        switch (this.kind) {
            case 0:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Booleans travel as ints: 0 reads as false, any other value as true.
                return new PVRetryOptions(parcel.readInt() == 0 ? false : true);
            case 1:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The channel is stored by enum name. valueOf throws IllegalArgumentException on
                // an unknown name and NullPointerException on null. The nested context is read
                // next from the same position, matching the request body's write order.
                return new PVSendCodeViaChannelRequestBody(PVCodeChannelType.valueOf(parcel.readString()), PVRequestContext.CREATOR.createFromParcel(parcel));
            case 2: {
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                PVCodeChannelType channel = PVCodeChannelType.valueOf(parcel.readString());
                // This length prefix tells the loop how many names follow. For example, two
                // channels arrive as int 2 then two names, and a count of 0 yields an empty list.
                int count = parcel.readInt();
                ArrayList availableChannels = new ArrayList(count);
                int i = 0;
                while (i != count) {
                    i++;
                    availableChannels.add(PVCodeChannelType.valueOf(parcel.readString()));
                }
                // The code length is read only after every name, so it must stay the last int
                // written.
                return new PVSendCodeViaChannelResponse(channel, availableChannels, parcel.readInt());
            }
            case 3:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The parcel holds the constant's name, such as NOT_FOUND, not its JSON form such
                // as "not_found".
                return new PVServerError(PVServerErrorCode.valueOf(parcel.readString()), parcel.readString());
            case 18: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Java evaluates arguments left to right, so the string is read before the
                // context.
                return new PVCodeValidationRequestBody(source.readString(), PVRequestContext.CREATOR.createFromParcel(source));
            }
            case 19: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for null. The written name must match a constant exactly.
                PVCodeValidationResponseStatus validationResponse = PVCodeValidationResponseStatus.valueOf(source.readString());
                // The message string follows the status.
                return new PVCodeValidationResponse(validationResponse, source.readString());
            }
            case 20: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Flow converted to enum
                PVCreateNewRequestFlow flow = PVCreateNewRequestFlow.valueOf(source.readString());
                // Navigation, context and phone have no presence marker. The writer must always
                // write them, never null.
                PVNavigationRequest navigation = PVNavigationRequest.CREATOR.createFromParcel(source);
                PVRequestContext context = PVRequestContext.CREATOR.createFromParcel(source);
                PVRequestPhone phone = PVRequestPhone.CREATOR.createFromParcel(source);
                String supportedCodeChannels = source.readString();
                PVContactPreference contactPreference = null;
                // ContactPreference is optional, in case it is not null convert to enum.
                if (source.readInt() != 0) {
                    contactPreference = PVContactPreference.valueOf(source.readString());
                }
                return new PVCreateNewRequestBody(flow, navigation, context, phone, supportedCodeChannels, contactPreference);
            }
            case 21: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The list size comes first, then one enum name per element.
                int channelPropertiesSize = source.readInt();
                ArrayList channelProperties = new ArrayList(channelPropertiesSize);
                for (int i = 0; i != channelPropertiesSize; ++i) {
                    channelProperties.add(PVCodeChannelType.valueOf(source.readString()));
                }
                String countryCodeRequested = source.readString();
                PVPhone phone = PVPhone.CREATOR.createFromParcel(source);
                String flow = source.readString();
                PVCodeChannelType channelRequested = null;
                // Optional field ChannelRequested converted to enum.
                if (source.readInt() != 0) {
                    channelRequested = PVCodeChannelType.valueOf(source.readString());
                }
                // Messages are also size-prefixed. They are read after channelRequested and its
                // marker.
                int messagesListSize = source.readInt();
                ArrayList<PVMessagesSendCodeResponse> messagesList = new ArrayList<>(messagesListSize);
                // The helper reads one element into messagesList per call and yields the next index.
                for (int i = 0; i != messagesListSize; i = com.google.maps.android.clustering.c.d(PVMessagesSendCodeResponse.CREATOR, source, messagesList, i, 1)) {
                }

                return new PVCreatedNewResponse(channelProperties, countryCodeRequested, phone, flow, channelRequested, messagesList);
            }
            case 22: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The duration is nested inline without a presence marker.
                return new PVMessagesAnimation(PVMessagesAnimationDuration.CREATOR.createFromParcel(source));
            }
            case 23:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                return new PVMessagesAnimationDuration(source.readInt());
            case 24: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                PVCodeChannelType channelType = PVCodeChannelType.valueOf(source.readString());
                int codeLength = source.readInt();
                PVRetryOptions retryOptions = PVRetryOptions.CREATOR.createFromParcel(source);
                PVMessagesAnimation animation = PVMessagesAnimation.CREATOR.createFromParcel(source);
                return new PVMessagesSendCodeResponse(channelType, codeLength, retryOptions, animation);
            }
            case 25: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String id = source.readString();
                String next = source.readString();
                String returnModal = source.readString();
                String sourceNavigation = source.readString();
                return new PVNavigationRequest(id, next, returnModal, sourceNavigation);
            }
            case 26:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Read order is left to right: a string, the inline format, then another string.
                return new PVPhone(source.readString(), PVPhoneFormat.CREATOR.createFromParcel(source), source.readString());
            case 27: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String displayName = source.readString();
                String phoneNumberSample = source.readString();
                return new PVPhoneFormat(displayName, phoneNumberSample);
            }
            case 28: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Java serialization. A written null reads back as null, and a stream holding
                // another type fails at the cast with ClassCastException.
                MobileDeviceProfileSession profileSession = (MobileDeviceProfileSession) source.readSerializable();
                return new PVRequestContext(profileSession);
            }
            // Handles kind 29 and every value not listed above.
            default: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");

                String channelType = source.readString();
                String phoneNumber = source.readString();
                // The boolean is stored as an int; any nonzero value is true.
                boolean verified = source.readInt() != 0;

                return new PVRequestPhone(channelType, phoneNumber, verified);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new PVRetryOptions[size];
            case 1:
                return new PVSendCodeViaChannelRequestBody[size];
            case 2:
                return new PVSendCodeViaChannelResponse[size];
            case 3:
                return new PVServerError[size];
            case 18:
                return new PVCodeValidationRequestBody[size];
            case 19:
                return new PVCodeValidationResponse[size];
            case 20:
                return new PVCreateNewRequestBody[size];
            case 21:
                return new PVCreatedNewResponse[size];
            case 22:
                return new PVMessagesAnimation[size];
            case 23:
                return new PVMessagesAnimationDuration[size];
            case 24:
                return new PVMessagesSendCodeResponse[size];
            case 25:
                return new PVNavigationRequest[size];
            case 26:
                return new PVPhone[size];
            case 27:
                return new PVPhoneFormat[size];
            case 28:
                return new PVRequestContext[size];
            default:
                return new PVRequestPhone[size];
        }
    }
}
