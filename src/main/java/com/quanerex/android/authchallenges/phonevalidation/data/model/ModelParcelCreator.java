/*
 * Rebuilds a fixed set of model objects from an Android Parcel, one model type per instance,
 * chosen by the integer given to the constructor. Each instance acts as a Parcelable.Creator:
 * newArray allocates a typed array, and createFromParcel must read fields back in the order the
 * matching writeToParcel wrote them. Both methods switch on the same id, so ids 0 to 28 map to the
 * same class in each, and any other id falls through to DeviceProfile. Several branches hand
 * nested values to another type's CREATOR, which keeps reading from the same parcel position.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.data.model.FeatureFlagFeatureEnabledResponse;
import com.quanerex.android.authentication.logout.domain.model.LogoutLegacyResponseBody;
import com.quanerex.android.authentication.logout.domain.model.LogoutRequestBody;
import com.quanerex.android.authentication.logout.domain.model.LogoutRequestData;
import com.quanerex.android.authentication.logout.domain.model.LogoutRequestDataContext;
import com.quanerex.android.authentication.logout.domain.model.LogoutResponseBody;
import com.quanerex.android.authentication.session.domain.model.StandardSession;
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentGetPublicKeyResponse;
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSavePublicKeyBody;
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession;
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentUpdatePublicKeyBody;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.behaviour.eventbus.EventBusWrapperBehaviour;
import com.quanerex.android.commons.crashtracking.CrashTrackBehaviour;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeoLocations;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeolocationData;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GetGeoLocationsPreferencesResponse;
import com.quanerex.android.drawer.behaviour.DrawerBehaviour;
import com.quanerex.android.hub.data.model.AccessTokenResource;
import com.quanerex.android.hub.data.model.ApplicationResource;
import com.quanerex.android.hub.data.model.ClientState;
import com.quanerex.android.hub.data.model.ContextualData;
import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.hub.data.model.Cookie;
import com.quanerex.android.hub.data.model.DeviceProfile;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

/**
 * Declared with the raw Creator type so that one class can return any of the listed models as
 * Object.
 */
public final class ModelParcelCreator implements Parcelable.Creator {
    // Selects which model type this creator reads and allocates.
    public final int typeId;

    /**
     * Allocates an array of null slots whose element type matches the class createFromParcel
     * builds for the same id; for example id 3 with size 4 gives a PVServerError array of length
     * 4. Adding a model means adding the same case number to both switches.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.typeId) {
            case 0:
                return new PVRetryOptions[size];
            case 1:
                return new PVSendCodeViaChannelRequestBody[size];
            case 2:
                return new PVSendCodeViaChannelResponse[size];
            case 3:
                return new PVServerError[size];
            case 4:
                return new FeatureFlagFeatureEnabledResponse[size];
            case 5:
                return new LogoutLegacyResponseBody[size];
            case 6:
                return new LogoutRequestBody[size];
            case 7:
                return new LogoutRequestData[size];
            case 8:
                return new LogoutRequestDataContext[size];
            case 9:
                return new LogoutResponseBody[size];
            case 10:
                return new StandardSession[size];
            case 11:
                return new EnrollmentGetPublicKeyResponse[size];
            case 12:
                return new EnrollmentSavePublicKeyBody[size];
            case 13:
                return new EnrollmentSession[size];
            case 14:
                return new EnrollmentUpdatePublicKeyBody[size];
            case 15:
                return new com.quanerex.android.authentication_enrollment.data.model.FeatureFlagFeatureEnabledResponse[size];
            case 16:
                return new CollaboratorsShieldBehaviour[size];
            case 17:
                return new EventBusWrapperBehaviour[size];
            case 18:
                return new CrashTrackBehaviour[size];
            case 19:
                return new GeoLocations[size];
            case 20:
                return new GeolocationData[size];
            case 21:
                return new GetGeoLocationsPreferencesResponse[size];
            case 22:
                return new DrawerBehaviour[size];
            case 23:
                return new AccessTokenResource[size];
            case 24:
                return new ApplicationResource[size];
            case 25:
                return new ClientState[size];
            case 26:
                return new ContextualData[size];
            case 27:
                return new ContextualParameters[size];
            case 28:
                return new Cookie[size];
            // Catch-all: any id not matched above, such as 29 or -1, allocates DeviceProfile
            // arrays.
            default:
                return new DeviceProfile[size];
        }
    }

    /**
     * Java evaluates constructor arguments left to right, so the argument order in each call is
     * also the read order. Reading in any other order than the writer used shifts every later
     * field.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Booleans travel as ints: 0 reads as false and any other value as true; cases 4,
                // 5, 15 and 19 use the same rule.
                return new PVRetryOptions(parcel.readInt() == 0 ? false : true);
            case 1:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The channel is stored by constant name, so valueOf throws
                // IllegalArgumentException for a name no constant has. The context follows
                // directly with no null marker, matching
                // PVSendCodeViaChannelRequestBody.writeToParcel.
                return new PVSendCodeViaChannelRequestBody(PVCodeChannelType.valueOf(parcel.readString()), PVRequestContext.CREATOR.createFromParcel(parcel));
            case 2:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                PVCodeChannelType channel = PVCodeChannelType.valueOf(parcel.readString());
                // The element count comes before the list; a count of 2 means two constant names
                // follow, then the code length.
                int count = parcel.readInt();
                // Sized to the count up front; a negative count makes the ArrayList constructor
                // throw before any element is read.
                ArrayList availableChannels = new ArrayList(count);
                int i = 0;
                // Runs exactly count times and reads one name per pass; with count 0 it reads
                // nothing and the list stays empty.
                while (i != count) {
                    i++;
                    availableChannels.add(PVCodeChannelType.valueOf(parcel.readString()));
                }
                // The code length is read only after the loop, because writeToParcel writes it
                // after the last channel name.
                return new PVSendCodeViaChannelResponse(channel, availableChannels, parcel.readInt());
            case 3:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The error code is read by Java constant name, not by its JSON value.
                return new PVServerError(PVServerErrorCode.valueOf(parcel.readString()), parcel.readString());
            case 4:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new FeatureFlagFeatureEnabledResponse(parcel.readString(), parcel.readInt() == 0 ? false : true);
            case 5:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new LogoutLegacyResponseBody(parcel.readInt() == 0 ? false : true);
            case 6:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new LogoutRequestBody(parcel.readString(), LogoutRequestData.CREATOR.createFromParcel(parcel));
            case 7:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The int before the context is a presence flag: 0 gives a null context and stops
                // reading, and any other value means a LogoutRequestDataContext follows.
                return new LogoutRequestData(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : LogoutRequestDataContext.CREATOR.createFromParcel(parcel));
            case 8:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new LogoutRequestDataContext(parcel.readString(), parcel.readString(), parcel.readString());
            case 9:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new LogoutResponseBody(parcel.readString());
            case 10:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The session comes back through Java serialization and is cast to Session; a
                // stored object of another type fails with ClassCastException.
                return new StandardSession((Session) parcel.readSerializable(), parcel.readString(), parcel.readString());
            case 11:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new EnrollmentGetPublicKeyResponse(parcel.readString(), parcel.readString());
            case 12:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new EnrollmentSavePublicKeyBody(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 13:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new EnrollmentSession(parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 14:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new EnrollmentUpdatePublicKeyBody(parcel.readString(), parcel.createStringArrayList());
            case 15:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Same layout as case 4, but it builds the FeatureFlagFeatureEnabledResponse from
                // the enrollment package, which is a distinct class.
                return new com.quanerex.android.authentication_enrollment.data.model.FeatureFlagFeatureEnabledResponse(parcel.readString(), parcel.readInt() == 0 ? false : true);
            case 16:
                // Checks the parcel under the name source, then lets the behaviour's own
                // constructor read its state.
                LandingUtils.checkParameterNotNull(parcel, "source");
                return new CollaboratorsShieldBehaviour(parcel);
            case 17:
                // Cases 17 and 18 pass the parcel straight to the constructor, with no parameter
                // check first.
                return new EventBusWrapperBehaviour(parcel);
            case 18:
                return new CrashTrackBehaviour(parcel);
            case 19:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new GeoLocations(parcel.readInt() == 0 ? false : true);
            case 20:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new GeolocationData(parcel.createStringArrayList(), GeoLocations.CREATOR.createFromParcel(parcel));
            case 21:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new GetGeoLocationsPreferencesResponse(GeoLocations.CREATOR.createFromParcel(parcel));
            case 22:
                // Reads nothing from the parcel; every instance is rebuilt with the no-argument
                // constructor.
                return new DrawerBehaviour();
            case 23:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new AccessTokenResource(parcel.readString(), ApplicationResource.CREATOR.createFromParcel(parcel));
            case 24:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // A long comes first, then two strings; reading a string first would misalign
                // every later value.
                return new ApplicationResource(parcel.readLong(), parcel.readString(), parcel.readString());
            case 25:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ClientState(parcel.readString());
            case 26:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ContextualData(parcel.readString(), ContextualParameters.CREATOR.createFromParcel(parcel));
            case 27:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ContextualParameters(parcel.readString(), parcel.readString());
            case 28:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new Cookie(parcel.readString(), parcel.readString(), parcel.readString());
            default:
                // Any id outside 0 to 28 rebuilds a DeviceProfile from a single string.
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new DeviceProfile(parcel.readString());
        }
    }

    public ModelParcelCreator(int typeId) {
        this.typeId = typeId;
    }
}
