/*
 * Rebuilds thirty Parcelable model and behaviour classes from a Parcel, picking the class by the
 * integer given at construction. createFromParcel and newArray switch on that same integer, so a
 * selector must map to the same class in both; model classes expose an instance with their
 * selector as their CREATOR. Each case must read fields in the order the class's writeToParcel
 * writes them, as Navigation and case 1 show. Nested models are read by calling their own CREATOR
 * at the matching position. Lists and nullable values rely on count and marker ints written ahead
 * of them.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.locale.LocaleBehaviour;
import com.quanerex.android.maps.state.MapState;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.landing.behaviours.WebkitNavigationIconBehaviour;
import com.quanerex.android.mlwebkit.landing.behaviours.WebkitVisibilityBehaviour;
import com.quanerex.android.mlwebkit.pagenativeactions.melidata.PageTrackingData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ModelCreator implements Parcelable.Creator {

    // Selects which model class this creator builds
    public final int type;

    /**
     * Any int is accepted; values other than 0 through 28 reach the default branches and produce
     * TraceData.
     */
    public ModelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        // Every case consumes the parcel from its current position, so reading one field too few
        // or too many shifts every later read, including those of an enclosing object.
        switch (this.type) {
            case 0:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new Link2(parcel.readString());
            case 1:
                LandingUtils.checkNotNull(parcel, "parcel");
                // Mirrors Navigation.writeToParcel: the package string, the entity, the
                // contextual, siteId, clientType and os strings, then the contextual data; the
                // constructor takes them in the same order.
                return new Navigation(parcel.readString(), RegistrationEntity.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), ContextualData.CREATOR.createFromParcel(parcel));
            case 2:
                LandingUtils.checkNotNull(parcel, "parcel");
                // Each of the three links is preceded by an int. A 0 means null, and any other
                // value means a Link2 follows, so a parcel holding 1, uri, 0, 0 yields only a
                // first link.
                return new NavigationLinks(parcel.readInt() == 0 ? null : Link2.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Link2.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Link2.CREATOR.createFromParcel(parcel));
            case 3:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new RegistrationAttemptCreationBody(Navigation.CREATOR.createFromParcel(parcel), RequestContext.CREATOR.createFromParcel(parcel));
            case 4:
                LandingUtils.checkNotNull(parcel, "parcel");
                // The attempt id comes first, ahead of the same navigation and request context
                // pair that case 3 reads.
                return new RegistrationAttemptResumeBody(parcel.readString(), Navigation.CREATOR.createFromParcel(parcel), RequestContext.CREATOR.createFromParcel(parcel));
            case 5:
                LandingUtils.checkNotNull(parcel, "parcel");
                // The status is read back as a single name string looked up with valueOf, so the
                // writer must have written that name.
                return RegistrationAttemptStatus.valueOf(parcel.readString());
            case 6:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new RegistrationCompletionBody(RequestContext.CREATOR.createFromParcel(parcel));
            case 7:
                LandingUtils.checkNotNull(parcel, "parcel");
                // User and session are optional, each behind a 0-means-null marker; the navigation
                // links that follow are read without a marker.
                return new RegistrationCompletionResponse(parcel.readInt() == 0 ? null : UserResource.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : SessionResource.CREATOR.createFromParcel(parcel), NavigationLinks.CREATOR.createFromParcel(parcel));
            case 8: {
                LandingUtils.checkNotNull(parcel, "parcel");
                String id = parcel.readString();
                RegistrationAttemptStatus registrationAttemptStatus = RegistrationAttemptStatus.CREATOR.createFromParcel(parcel);
                // Lists are written as a count followed by that many elements. The count sizes the
                // ArrayList, and a negative count makes its constructor throw
                // IllegalArgumentException.
                int stepCount = parcel.readInt();
                ArrayList steps = new ArrayList(stepCount);
                for (int i = 0; i != stepCount; i = com.google.maps.android.clustering.c.d(RegistrationStep.CREATOR, parcel, steps, i, 1)) {
                }
                // Links are read only after all the steps, and cookies after the links, so the
                // writer must emit id, status, steps, links and cookies in that order.
                NavigationLinks navigationLinks = NavigationLinks.CREATOR.createFromParcel(parcel);
                int cookieCount = parcel.readInt();
                ArrayList cookies = new ArrayList(cookieCount);
                for (int i = 0; i != cookieCount; i = com.google.maps.android.clustering.c.d(Cookie.CREATOR, parcel, cookies, i, 1)) {
                }
                return new RegistrationCreationResponse(id, registrationAttemptStatus, steps, navigationLinks, cookies);
            }
            case 9:
                LandingUtils.checkNotNull(parcel, "parcel");
                return RegistrationEntity.valueOf(parcel.readString());
            case 10: {
                LandingUtils.checkNotNull(parcel, "parcel");
                String id = parcel.readString();
                NavigationLinks navigationLinks = NavigationLinks.CREATOR.createFromParcel(parcel);
                ArrayList<Cookie> cookies = null;
                // A zero marker means the cookie list was written as null
                if (parcel.readInt() != 0) {
                    // A count follows only after a nonzero marker; a parcel with marker 0 holds no
                    // count and no cookies.
                    int cookieCount = parcel.readInt();
                    cookies = new ArrayList<>(cookieCount);
                    for (int i = 0; i != cookieCount; i = com.google.maps.android.clustering.c.d(Cookie.CREATOR, parcel, cookies, i, 1)) {
                    }
                }
                return new RegistrationResumeResponse(id, navigationLinks, cookies);
            }
            case 11:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new RegistrationStep(parcel.readString(), RegistrationStepStatus.CREATOR.createFromParcel(parcel));
            case 12:
                LandingUtils.checkNotNull(parcel, "parcel");
                return RegistrationStepStatus.valueOf(parcel.readString());
            case 13: {
                LandingUtils.checkNotNull(parcel, "parcel");
                String id = parcel.readString();
                LinkedHashMap<String, String> map = null;
                // A zero marker means the map was written as null
                if (parcel.readInt() != 0) {
                    int entryCount = parcel.readInt();
                    // LinkedHashMap keeps entries in the order they were written; a repeated key
                    // keeps the last value read, but both strings are still consumed.
                    map = new LinkedHashMap<>(entryCount);
                    for (int i = 0; i != entryCount; i++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                }
                // The request context is read after the map in every case, including when the map
                // is null.
                RequestContext requestContext = RequestContext.CREATOR.createFromParcel(parcel);
                return new RegistrationUpdateStepBody(id, map, requestContext);
            }
            case 14:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new RegistrationUpdateStepResponse(NavigationLinks.CREATOR.createFromParcel(parcel));
            case 15:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new RegistrationValveBody(Navigation.CREATOR.createFromParcel(parcel), RequestContext.CREATOR.createFromParcel(parcel));
            case 16:
                LandingUtils.checkNotNull(parcel, "parcel");
                // The device session is a Java-serialized object; an object of another class makes
                // the cast throw ClassCastException.
                return new RequestContext(ClientState.CREATOR.createFromParcel(parcel), (MobileDeviceProfileSession) parcel.readSerializable());
            case 17: {
                LandingUtils.checkNotNull(parcel, "parcel");
                int tokenCount = parcel.readInt();
                ArrayList accessTokens = new ArrayList(tokenCount);
                for (int i = 0; i != tokenCount; i = com.google.maps.android.clustering.c.d(AccessTokenResource.CREATOR, parcel, accessTokens, i, 1)) {
                }
                // Java evaluates arguments left to right, so the string list is read before the
                // device profile, and both come after the token list above.
                return new SessionDataResource(accessTokens, parcel.createStringArrayList(), DeviceProfile.CREATOR.createFromParcel(parcel));
            }
            case 18:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new SessionResource(parcel.readString(), SessionDataResource.CREATOR.createFromParcel(parcel));
            case 19:
                LandingUtils.checkNotNull(parcel, "parcel");
                // A long precedes five strings, which map to the constructor's parameters by
                // position.
                return new UserResource(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            // These three classes read themselves through their Parcel constructors, so their
            // layout is defined in those classes.
            case 20:
                return new LocaleBehaviour(parcel);
            case 21:
                return new MapState(parcel);
            case 22:
                LandingUtils.checkNotNull(parcel, "in");
                return new MelidataBehaviour(parcel);
            case 23:
                LandingUtils.checkNotNull(parcel, "parcel");
                // The int is read and discarded so the parcel position moves past the value for
                // this object, which passes no state to its no-argument constructor.
                parcel.readInt();
                return new WebkitNavigationIconBehaviour();
            case 24:
                LandingUtils.checkNotNull(parcel, "parcel");
                parcel.readInt();
                return new WebkitVisibilityBehaviour();
            case 25:
                LandingUtils.checkNotNull(parcel, "parcel");
                parcel.readInt();
                return new PageTrackingData();
            case 26:
                LandingUtils.checkNotNull(parcel, "parcel");
                // Performance comes before governance, each behind its own 0-means-null marker.
                return new com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgs(parcel.readInt() == 0 ? null : com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsPerformance.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsGovernance.CREATOR.createFromParcel(parcel));
            case 27:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsGovernance(parcel.readString(), parcel.readString());
            case 28:
                LandingUtils.checkNotNull(parcel, "parcel");
                return new com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsPerformance(parcel.readString(), parcel.readString());
            // Selectors 29 and above, and negative ones, land here and build TraceData after
            // skipping one int.
            default:
                LandingUtils.checkNotNull(parcel, "parcel");
                parcel.readInt();
                return new com.quanerex.android.mlwebkit.webkitcomponent.trace.TraceData();
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        // Must stay in step with createFromParcel: the same selector has to give an array of the
        // same class.
        switch (this.type) {
            case 0:
                return new Link2[size];
            case 1:
                return new Navigation[size];
            case 2:
                return new NavigationLinks[size];
            case 3:
                return new RegistrationAttemptCreationBody[size];
            case 4:
                return new RegistrationAttemptResumeBody[size];
            case 5:
                return new RegistrationAttemptStatus[size];
            case 6:
                return new RegistrationCompletionBody[size];
            case 7:
                return new RegistrationCompletionResponse[size];
            case 8:
                return new RegistrationCreationResponse[size];
            case 9:
                return new RegistrationEntity[size];
            case 10:
                return new RegistrationResumeResponse[size];
            case 11:
                return new RegistrationStep[size];
            case 12:
                return new RegistrationStepStatus[size];
            case 13:
                return new RegistrationUpdateStepBody[size];
            case 14:
                return new RegistrationUpdateStepResponse[size];
            case 15:
                return new RegistrationValveBody[size];
            case 16:
                return new RequestContext[size];
            case 17:
                return new SessionDataResource[size];
            case 18:
                return new SessionResource[size];
            case 19:
                return new UserResource[size];
            case 20:
                return new LocaleBehaviour[size];
            case 21:
                return new MapState[size];
            case 22:
                return new MelidataBehaviour[size];
            case 23:
                return new WebkitNavigationIconBehaviour[size];
            case 24:
                return new WebkitVisibilityBehaviour[size];
            case 25:
                return new PageTrackingData[size];
            case 26:
                return new com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgs[size];
            case 27:
                return new com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsGovernance[size];
            case 28:
                return new com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsPerformance[size];
            // As in the read switch, any unlisted selector yields a TraceData array.
            default:
                return new com.quanerex.android.mlwebkit.webkitcomponent.trace.TraceData[size];
        }
    }
}
