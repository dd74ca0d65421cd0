/*
 * Rebuilds one of thirty Parcelable types from a Parcel, and typeIndex picks which type on every
 * call. createFromParcel reads fields in a fixed sequence, so each case must match the order in
 * which that type writes itself. Several cases pass nested values to another type's CREATOR, which
 * keeps reading from the same parcel position. newArray uses the same index-to-type mapping to
 * build typed arrays, so the two switches must change together.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.ui.ChipState;
import com.quanerex.android.scanner.base.internal.ui.ContentSavedState;
import com.quanerex.android.scanner.base.ui.BoundingBox;
import com.quanerex.android.scanner.base.ui.DataResult;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.ScannerResult;
import com.quanerex.android.scanner.base.ui.TorchSavedState;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyDecrypt;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyDecryptLocal;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyRequest;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyResponse;
import com.quanerex.android.security.attestation.attestationPlus.model.ValidationCheckResult;
import com.quanerex.android.security.attestation.attestationPlus.model.ValidationResult$EnvironmentVariablesValidation;
import com.quanerex.android.security.attestation.attestationPlus.model.ValidationResult$FileListValidation;
import com.quanerex.android.security.attestation.attestationPlus.model.ValidationResult$SystemPropertiesValidation;
import com.quanerex.android.security.attestation.attestationPlus.model.Validations;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateToken;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenResponse;
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest;
import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken;
import com.quanerex.android.security.attestation.playIntegrity.model.LinkSeed;
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCreatedResponse;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenNonce;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenPIType;
import com.quanerex.android.security.security_ui.SecurityEnrollmentBehaviour;
import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.RequestContext;

import java.util.ArrayList;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the target type for both methods. Indices 0 to 28 map to named cases, and any other
     * value, including a negative one, falls to the last type.
     */
    public final int typeIndex;

    public ParcelableCreator(int i) {
        this.typeIndex = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = this.typeIndex;
        // Shared by cases 0 and 20. Case 0 clears it when its flag int is 0, and case 20 returns
        // it only when its flag is non-zero, so it must start as true.
        boolean z = true;
        switch (i) {
            case 0:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                ArrayList arrayList;
                // A leading int of 0 marks a null list; otherwise a count follows, then that many
                // elements.
                if (parcel.readInt() == 0) {
                    arrayList = null;
                } else {
                    int size = parcel.readInt();
                    arrayList = new ArrayList(size);
                    // each step reads one element into the list and returns the next index
                    for (int i3 = 0; i3 != size; i3 = c.f(SchedulerItemSelected.class, parcel, arrayList, i3, 1)) {
                    }
                }
                // The second nullable list uses the same flag-then-count layout, with its elements
                // read through the OpeningHour creator.
                ArrayList arrayList2 = null;
                if (parcel.readInt() != 0) {
                    int size2 = parcel.readInt();
                    arrayList2 = new ArrayList(size2);
                    for (int i3 = 0; i3 != size2; i3 = c.d(OpeningHour.CREATOR, parcel, arrayList2, i3, 1)) {
                    }
                }
                if (parcel.readInt() == 0) {
                    z = false;
                }
                // The trailing int is read last, after the boolean. Example: ints 1, 2, two items,
                // 0, 1, 5 give a two-item first list, a null second list, true and 5.
                return new SchedulerItemSelected(arrayList, arrayList2, z, parcel.readInt());
            case 1:
                // Cases 1, 7 and 26 hand the whole parcel to the type's own constructor, without
                // the parameter check that the other cases make first.
                return new ChipState(parcel);
            case 2:
                LandingUtils.checkParameterNotNull(parcel, "in");
                return new ContentSavedState(parcel);
            case 3:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new BoundingBox(parcel);
            case 4:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new DataResult(parcel);
            case 5:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new FrameMetadata(parcel);
            case 6:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ScannerResult(parcel);
            case 7:
                return new TorchSavedState(parcel);
            case 8:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // A string, then a long; swapping these reads would misparse every field that
                // follows.
                return new PublicKeyDecrypt(parcel.readString(), parcel.readLong());
            case 9:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new PublicKeyDecryptLocal(parcel.readString(), parcel.readLong(), parcel.readString());
            case 10:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new PublicKeyRequest(parcel.readString(), parcel.readString());
            case 11:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new PublicKeyResponse(parcel.readString());
            case 12:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ValidationCheckResult(parcel.readString(), parcel.readString());
            case 13:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Unlike case 0, this list has no null flag: the count comes first, and a count of
                // 0 yields an empty list.
                int readInt = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt);
                for (int i3 = 0; i3 != readInt; i3 = c.d(ValidationCheckResult.CREATOR, parcel, arrayList3, i3, 1)) {
                }
                return new ValidationResult$EnvironmentVariablesValidation(arrayList3);
            case 14:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ValidationResult$FileListValidation(parcel.createStringArrayList());
            case 15:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Same layout as case 13, with ValidationCheckResult entries collected for the
                // system-properties result.
                int readInt2 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(readInt2);
                for (int i4 = 0; i4 != readInt2; i4 = c.d(ValidationCheckResult.CREATOR, parcel, arrayList4, i4, 1)) {
                }
                return new ValidationResult$SystemPropertiesValidation(arrayList4);
            case 16:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Four optional sub-objects, each preceded by a presence int where 0 means null,
                // then a long. The last two both read as FileListValidation. Java evaluates the
                // arguments left to right, so this order must match the write order.
                return new Validations(parcel.readInt() == 0 ? null : ValidationResult$SystemPropertiesValidation.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ValidationResult$EnvironmentVariablesValidation.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ValidationResult$FileListValidation.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? ValidationResult$FileListValidation.CREATOR.createFromParcel(parcel) : null, parcel.readLong());
            case 17:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new AssociateToken(parcel.readString(), parcel.readString());
            case 18:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The nested token is read with no presence flag, so this request always gets a
                // token object.
                return new AssociateTokenRequest(AssociateToken.CREATOR.createFromParcel(parcel));
            case 19:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The presence int comes first; a 0 gives a response whose seed is null.
                LinkSeed linkSeed = parcel.readInt() == 0 ? null : (LinkSeed) LinkSeed.CREATOR.createFromParcel(parcel);
                return new AssociateTokenResponse(linkSeed);
            case 20:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Gives false for a 0 flag and otherwise the still-true z.
                return new CachedAttestToken(parcel.readString(), parcel.readLong(), parcel.readInt() == 0 ? false : z);
            case 21:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The session is read as a Serializable and then cast; a stored object of another
                // class makes the cast throw ClassCastException.
                return new AttestTokenRequest((MobileDeviceProfileSession) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString());
            case 22:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new LinkSeed(parcel.readString());
            case 23:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new TokenNonce(parcel.readString());
            case 24:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                boolean z2 = parcel.readInt() != 0;
                TokenNonce tokenNonce = TokenNonce.CREATOR.createFromParcel(parcel);
                // A boolean flag, then a nested nonce with no presence flag, then the enum
                // constant's name. valueOf throws IllegalArgumentException for a name that matches
                // no TokenPIType constant.
                return new PiToken(z2, tokenNonce, TokenPIType.valueOf(parcel.readString()));
            case 25:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Two nested objects back to back with no presence flags; the cached token must be
                // read before the PI token.
                return new TokenCreatedResponse(CachedAttestToken.CREATOR.createFromParcel(parcel), PiToken.CREATOR.createFromParcel(parcel));
            case 26:
                return new UserSessionData(parcel);
            case 27:
                // Reads nothing from the parcel, so anything written for this type stays unread.
                return new SecurityEnrollmentBehaviour();
            case 28:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The request context is read before the trailing string.
                return new FACreateRequestBody(RequestContext.CREATOR.createFromParcel(parcel), parcel.readString());
            default:
                // Any index outside 0 to 28 lands here.
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new FACreateResponse(parcel.readString(), parcel.readString());
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Must mirror the mapping in createFromParcel; the array length i is passed through
        // unchanged.
        switch (this.typeIndex) {
            case 0:
                return new SchedulerItemSelected[i];
            case 1:
                return new ChipState[i];
            case 2:
                return new ContentSavedState[i];
            case 3:
                return new BoundingBox[i];
            case 4:
                return new DataResult[i];
            case 5:
                return new FrameMetadata[i];
            case 6:
                return new ScannerResult[i];
            case 7:
                return new TorchSavedState[i];
            case 8:
                return new PublicKeyDecrypt[i];
            case 9:
                return new PublicKeyDecryptLocal[i];
            case 10:
                return new PublicKeyRequest[i];
            case 11:
                return new PublicKeyResponse[i];
            case 12:
                return new ValidationCheckResult[i];
            case 13:
                return new ValidationResult$EnvironmentVariablesValidation[i];
            case 14:
                return new ValidationResult$FileListValidation[i];
            case 15:
                return new ValidationResult$SystemPropertiesValidation[i];
            case 16:
                return new Validations[i];
            case 17:
                return new AssociateToken[i];
            case 18:
                return new AssociateTokenRequest[i];
            case 19:
                return new AssociateTokenResponse[i];
            case 20:
                return new CachedAttestToken[i];
            case 21:
                return new AttestTokenRequest[i];
            case 22:
                return new LinkSeed[i];
            case 23:
                return new TokenNonce[i];
            case 24:
                return new PiToken[i];
            case 25:
                return new TokenCreatedResponse[i];
            case 26:
                return new UserSessionData[i];
            case 27:
                return new SecurityEnrollmentBehaviour[i];
            case 28:
                return new FACreateRequestBody[i];
            default:
                return new FACreateResponse[i];
        }
    }
}
