/*
 * Rebuilds parcelled objects of many unrelated types through one Parcelable.Creator whose kind,
 * fixed at construction, picks the type. For each kind, createFromParcel reads fields in a fixed
 * order, which must be the order they were written in, since a Parcel keeps no field names;
 * nullable values are preceded by an int marker where nonzero means the value follows. Nested
 * objects are read through their own CREATOR fields, enum fields are stored as names and rebuilt
 * with valueOf, and newArray returns an array of the type chosen by the same kind. Kind 9 rejects
 * both calls with IllegalStateException.
 */
package com.quanerex.android.action.bar.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.addresses.core.commons.Address;
import com.quanerex.android.addresses.core.commons.ExtendedAttributes;
import com.quanerex.android.addresses.core.commons.Location;
import com.quanerex.android.addresses.core.commons.LocationNode;
import com.quanerex.android.addresses.core.commons.ZipCodeType;
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesAnalyticsBehaviour;
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesMelidataBehaviour;
import com.quanerex.android.addresses.core.presentation.widgets.states.CheckboxSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.RadioGroupSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.SelectorMapSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.TextFieldSavedState;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.andesui.button.ButtonSavedState;
import com.quanerex.android.andesui.textfield.TextfieldViewState;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeChannelType;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponseStatus;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVContactPreference;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestFlow;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreatedNewResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesAnimation;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesAnimationDuration;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesSendCodeResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVNavigationRequest;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhone;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhoneFormat;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestPhone;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRetryOptions;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MultiTypeParcelCreator implements Parcelable.Creator {
    /**
     * Selects the type in both switches: 0 to 28 name fixed types, and any other value, negative
     * ones included, falls to the default branch that builds PVRequestPhone.
     */
    public final int kind;

    public MultiTypeParcelCreator(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(final Parcel source) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 read nothing from the parcel and return default instances, the
                // same as HeaderActionBarBehaviour's own CREATOR does for kind 0.
                return new HeaderActionBarBehaviour();
            case 1:
                return new ActionBarBehaviour();
            case 2: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Nullable longs use the marker scheme: a nonzero int, then the value. For example
                // the ints 1 then 42 give id 42, while a single 0 leaves id null and moves
                // straight on to version.
                Long id = null;
                if (source.readInt() != 0) {
                    id = source.readLong();
                }
                Long version = null;
                if (source.readInt() != 0) {
                    version = source.readLong();
                }
                // Strings are read without markers; a null written with writeString reads back as
                // null.
                String address1 = source.readString();
                String address2 = source.readString();
                String comment = source.readString();
                String addressLine = source.readString();
                String label = source.readString();
                String deliveryPreference = source.readString();
                // Country is optional.
                LocationNode country = null;
                // Each of the five location nodes has its own marker and is read by
                // LocationNode.CREATOR, in the order country, state, city, neighbourhood, street
                // name.
                if (source.readInt() != 0) {
                    country = (LocationNode) LocationNode.CREATOR.createFromParcel(source);
                }
                // State is optional.
                LocationNode state = null;
                if (source.readInt() != 0) {
                    state = (LocationNode) LocationNode.CREATOR.createFromParcel(source);
                }
                // City is optional.
                LocationNode city = null;
                if (source.readInt() != 0) {
                    city = (LocationNode) LocationNode.CREATOR.createFromParcel(source);
                }
                // Neighbourhood is optional.
                LocationNode neighbourhood = null;
                if (source.readInt() != 0) {
                    neighbourhood = (LocationNode) LocationNode.CREATOR.createFromParcel(source);
                }
                // Street name is optional.
                LocationNode streetName = null;
                if (source.readInt() != 0) {
                    streetName = (LocationNode) LocationNode.CREATOR.createFromParcel(source);
                }
                // createStringArrayList reads a count and that many strings, giving null when a
                // negative count was written.
                ArrayList<String> categories = source.createStringArrayList();
                String phone = source.readString();
                String receiverName = source.readString();
                // A presence marker precedes the flag value.
                Boolean defaultAddress = null;
                if (source.readInt() != 0) {
                    // The flag itself is an int after its marker, so for example marker 1 and
                    // value 0 give false, while marker 0 gives null.
                    defaultAddress = source.readInt() != 0;
                }
                LinkedHashMap extendedAttributes = null;
                // After its marker the map stores a size and then key-value pairs; a negative size
                // makes the LinkedHashMap constructor throw, and size 0 leaves an empty map rather
                // than null.
                if (source.readInt() != 0) {
                    int extendedAttributesSize = source.readInt();
                    extendedAttributes = new LinkedHashMap(extendedAttributesSize);

                    for (int index = 0; index != extendedAttributesSize; ++index) {
                        // Java evaluates arguments left to right, so the key is read before its
                        // value; both use Address's class loader to resolve parcelled classes.
                        extendedAttributes.put(source.readValue(Address.class.getClassLoader()), source.readValue(Address.class.getClassLoader()));
                    }
                }

                return new Address(id, version, address1, address2, comment, addressLine, label, deliveryPreference, country, state, city, neighbourhood, streetName, categories, phone, receiverName, defaultAddress, extendedAttributes);
            }
            case 3: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Version and city come first, then the optional zip code behind its marker, then
                // four plain strings.
                String version = source.readString();
                String city = source.readString();
                ZipCodeType zipCode = null;
                // Zip code is optional.
                if (source.readInt() != 0) {
                    zipCode = (ZipCodeType) ZipCodeType.CREATOR.createFromParcel(source);

                }
                String streetName = source.readString();
                String streetNumber = source.readString();
                String neighborhood = source.readString();
                String state = source.readString();
                return new ExtendedAttributes(version, city, zipCode, streetName, streetNumber, neighborhood, state);
            }
            case 4: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String id = source.readString();
                // Neighbourhood, city, state and extended attributes each have a marker; the node
                // order here is neighbourhood, city, state, unlike Address's country, state, city
                // order.
                LocationNode neighborhood = null;
                if (source.readInt() != 0) {
                    neighborhood = (LocationNode) LocationNode.CREATOR.createFromParcel(source);

                }

                LocationNode city = null;
                if (source.readInt() != 0) {
                    city = (LocationNode) LocationNode.CREATOR.createFromParcel(source);

                }
                LocationNode state = null;
                if (source.readInt() != 0) {
                    state = (LocationNode) LocationNode.CREATOR.createFromParcel(source);

                }
                ExtendedAttributes extendedAttributes = null;
                if (source.readInt() != 0) {
                    extendedAttributes = (ExtendedAttributes) ExtendedAttributes.CREATOR.createFromParcel(source);
                }
                // The id string is the only field read without a marker, so a Location can come
                // back with every other part null.
                return new Location(id, neighborhood, city, state, extendedAttributes);
            }
            case 5: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String id = source.readString();
                String name = source.readString();
                // Two strings, id then name, with no markers.
                return new LocationNode(id, name);
            }
            case 6: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");

                String name = source.readString();
                String mask = source.readString();
                // Name then mask, both plain strings.
                return new ZipCodeType(name, mask);
            }
            case 7:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Kinds 7 and 8 each consume one int and ignore it; the returned instance does not
                // depend on that value.
                source.readInt();
                return new AddressesAnalyticsBehaviour();
            case 8:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                source.readInt();
                return new AddressesMelidataBehaviour();
            case 9:
                LandingUtils.checkParameterIsNotNull(source, "in");
                // Kind 9 always fails, both here and in newArray.
                throw new IllegalStateException("createFromParcel: This class is not parcelable");
            case 10:
                LandingUtils.checkParameterIsNotNull(source, "source");
                // Kinds 10 to 14 hand the whole parcel to the state class's constructor, which
                // reads its own fields.
                return new CheckboxSavedState(source);

            case 11:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new InputSavedState(source);

            case 12:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new RadioGroupSavedState(source);

            case 13:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new SelectorMapSavedState(source);

            case 14:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new TextFieldSavedState(source);

            case 15:
                // Kind 15 passes the parcel straight to the constructor without the
                // checkParameterIsNotNull call used by the other kinds.
                return new AnalyticsBehaviour(source);
            case 16: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The loading flag is an int where any nonzero value is true; the nested
                // Parcelable after it is read with ButtonSavedState's class loader and may be
                // null.
                boolean isLoading = source.readInt() != 0;
                Parcelable state = source.readParcelable(ButtonSavedState.class.getClassLoader());
                return new ButtonSavedState(isLoading, state);
            }
            case 17: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String input = source.readString();
                String description = source.readString();
                String errorMessage = source.readString();
                String adviceMessage = source.readString();
                String status = source.readString();
                // Five strings in this order, then a nested Parcelable resolved through
                // TextfieldViewState's class loader.
                Parcelable stateInternal = source.readParcelable(TextfieldViewState.class.getClassLoader());
                return new TextfieldViewState(input, description, errorMessage, adviceMessage, status, stateInternal);
            }
            case 18: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Arguments are evaluated left to right, so the string is read before the
                // PVRequestContext; the context has no marker and must always be present in the
                // parcel.
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody(source.readString(), (PVRequestContext) PVRequestContext.CREATOR.createFromParcel(source));
            }
            case 19: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The status is stored by constant name; valueOf throws IllegalArgumentException
                // for a name that is not a constant and NullPointerException for null.
                PVCodeValidationResponseStatus validationResponse = PVCodeValidationResponseStatus.valueOf(source.readString());
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse(validationResponse, source.readString());
            }
            case 20: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Flow converted to enum
                PVCreateNewRequestFlow flow = PVCreateNewRequestFlow.valueOf(source.readString());
                PVNavigationRequest navigation = (PVNavigationRequest) PVNavigationRequest.CREATOR.createFromParcel(source);
                PVRequestContext context = (PVRequestContext) PVRequestContext.CREATOR.createFromParcel(source);
                PVRequestPhone phone = (PVRequestPhone) PVRequestPhone.CREATOR.createFromParcel(source);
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
                // The channel list is a count followed by that many constant names; a negative
                // count makes the ArrayList constructor throw, and 0 gives an empty list.
                int channelPropertiesSize = source.readInt();
                ArrayList channelProperties = new ArrayList(channelPropertiesSize);
                for (int i = 0; i != channelPropertiesSize; ++i) {
                    channelProperties.add(PVCodeChannelType.valueOf(source.readString()));
                }
                String countryCodeRequested = source.readString();
                PVPhone phone = (PVPhone) PVPhone.CREATOR.createFromParcel(source);
                String flow = source.readString();
                PVCodeChannelType channelRequested = null;
                // Optional field ChannelRequested converted to enum.
                if (source.readInt() != 0) {
                    channelRequested = PVCodeChannelType.valueOf(source.readString());
                }
                // A second count precedes the message entries; the loop ends when the index equals
                // it.
                int messagesListSize = source.readInt();
                ArrayList<PVMessagesSendCodeResponse> messagesList = new ArrayList<>(messagesListSize);
                // The helper reads one element into messagesList per call and yields the next index.
                for (int i = 0; i != messagesListSize; i = com.google.maps.android.clustering.c.d(PVMessagesSendCodeResponse.CREATOR, source, messagesList, i, 1)) {
                }

                // List order follows the parcel, and the requested channel is null when its marker
                // was 0.
                return new PVCreatedNewResponse(channelProperties, countryCodeRequested, phone, flow, channelRequested, messagesList);
            }
            case 22: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The animation is just a nested duration read through its CREATOR.
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesAnimation((PVMessagesAnimationDuration) PVMessagesAnimationDuration.CREATOR.createFromParcel(source));
            }
            case 23:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The duration is a single int.
                return new PVMessagesAnimationDuration(source.readInt());
            case 24: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Order is channel name, code length, then retry options and animation, both
                // nested without markers.
                PVCodeChannelType channelType = PVCodeChannelType.valueOf(source.readString());
                int codeLength = source.readInt();
                PVRetryOptions retryOptions = (PVRetryOptions) PVRetryOptions.CREATOR.createFromParcel(source);
                PVMessagesAnimation animation = (PVMessagesAnimation) PVMessagesAnimation.CREATOR.createFromParcel(source);
                return new PVMessagesSendCodeResponse(channelType, codeLength, retryOptions, animation);
            }
            case 25: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String id = source.readString();
                String next = source.readString();
                String returnModal = source.readString();
                String sourceNavigation = source.readString();
                // Four strings in the order id, next, return modal, source navigation; any of them
                // may read back null.
                return new PVNavigationRequest(id, next, returnModal, sourceNavigation);
            }
            case 26:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // Left-to-right evaluation reads a string, then the nested phone format, then a
                // second string, matching the constructor's argument order.
                return new PVPhone(source.readString(), (PVPhoneFormat) PVPhoneFormat.CREATOR.createFromParcel(source), source.readString());
            case 27: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                String displayName = source.readString();
                String phoneNumberSample = source.readString();
                // Display name then sample number, both plain strings.
                return new PVPhoneFormat(displayName, phoneNumberSample);
            }
            case 28: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The session is Java-serialized inside the parcel; a stored object of another
                // class makes this cast throw ClassCastException.
                MobileDeviceProfileSession profileSession = (MobileDeviceProfileSession) source.readSerializable();
                return new PVRequestContext(profileSession);
            }
            default: {
                LandingUtils.checkParameterIsNotNull(source, "parcel");

                // Any kind outside 0 to 28 lands here: two strings, then an int flag where nonzero
                // means verified.
                String channelType = source.readString();
                String phoneNumber = source.readString();
                boolean verified = source.readInt() != 0;

                return new PVRequestPhone(channelType, phoneNumber, verified);
            }
        }
    }

    @Override
    public final Object[] newArray(final int size) {
        // Returns an array typed to match createFromParcel's result for the same kind; a negative
        // size throws NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new HeaderActionBarBehaviour[size];
            case 1:
                return new ActionBarBehaviour[size];
            case 2:
                return new Address[size];
            case 3:
                return new ExtendedAttributes[size];
            case 4:
                return new Location[size];
            case 5:
                return new LocationNode[size];
            case 6:
                return new ZipCodeType[size];
            case 7:
                return new AddressesAnalyticsBehaviour[size];
            case 8:
                return new AddressesMelidataBehaviour[size];
            case 9:
                throw new IllegalStateException("newArray: This class is not parcelable");
            case 10:
                return new CheckboxSavedState[size];
            case 11:
                return new InputSavedState[size];
            case 12:
                return new RadioGroupSavedState[size];
            case 13:
                return new SelectorMapSavedState[size];
            case 14:
                return new TextFieldSavedState[size];
            case 15:
                return new AnalyticsBehaviour[size];
            case 16:
                return new ButtonSavedState[size];
            case 17:
                return new TextfieldViewState[size];
            case 18:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody[size];
            case 19:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse[size];
            case 20:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestBody[size];
            case 21:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreatedNewResponse[size];
            case 22:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesAnimation[size];
            case 23:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesAnimationDuration[size];
            case 24:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesSendCodeResponse[size];
            case 25:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVNavigationRequest[size];
            case 26:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhone[size];
            case 27:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVPhoneFormat[size];
            case 28:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext[size];
            // Any unlisted kind yields PVRequestPhone arrays, as in createFromParcel.
            default:
                return new com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestPhone[size];
        }
    }
}
