/*
 * Parcelable body, serialized by Gson, for creating a new request. Flow, navigation, context,
 * phone and transaction id are checked in the constructor; only contactPreference may be null.
 * equals, hashCode and writeToParcel go through the fields in declaration order, and the parcel
 * form puts a presence flag before the optional preference.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class PVCreateNewRequestBody implements Parcelable {

    /**
     * The five checked parameters are later dereferenced directly in hashCode and writeToParcel;
     * only contactPreference is null-tested in those methods.
     */
    public PVCreateNewRequestBody(PVCreateNewRequestFlow flow, PVNavigationRequest navigation, PVRequestContext context, PVRequestPhone phone, String transactionId, PVContactPreference contactPreference) {
        LandingUtils.checkParameterNotNull(flow, "flow");
        LandingUtils.checkParameterNotNull(navigation, "navigation");
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(phone, "phone");
        LandingUtils.checkParameterNotNull(transactionId, "transactionId");
        this.flow = flow;
        this.navigation = navigation;
        this.context = context;
        this.phone = phone;
        this.transactionId = transactionId;
        this.contactPreference = contactPreference;
    }

    @SerializedName("flow")
    private final PVCreateNewRequestFlow flow;
    @SerializedName("navigation")
    private final PVNavigationRequest navigation;
    @SerializedName("context")
    private final PVRequestContext context;
    @SerializedName("phone")
    private final PVRequestPhone phone;
    @SerializedName("transaction_id")
    private final String transactionId;
    @SerializedName("contact_preference")
    private final PVContactPreference contactPreference;

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and then multiplies by 31. Example: flow hash 1 and
        // navigation hash 2 give 1 * 31 = 31, then (2 + 31) * 31 = 1023, and so on. The last field
        // is added with no final multiply.
        int hash = this.flow.hashCode() * 31;
        hash = (this.navigation.hashCode() + hash) * 31;
        hash = (this.context.hashCode() + hash) * 31;
        hash = (this.phone.hashCode() + hash) * 31;
        hash = i.c(this.transactionId, hash, 31);
        PVContactPreference contactPreference = this.contactPreference;
        // A null preference contributes 0, which fits equals, where two null preferences compare
        // equal.
        return hash + (contactPreference == null ? 0 : contactPreference.hashCode());
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("PVCreateNewRequestBody(flow=").append(this.flow).append(", navigation=").append(this.navigation)
                .append(", context=").append(this.context).append(", phone=").append(this.phone).append(", transactionId=")
                .append(this.transactionId).append(", contactPreference=").append(this.contactPreference).append(')').toString();
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PVCreateNewRequestBody)) {
            return false;
        } else {
            PVCreateNewRequestBody other = (PVCreateNewRequestBody) o;
            // flow and contactPreference are enums, so an identity check is enough; the other
            // fields go through equalsNullSafe.
            if (this.flow != other.flow) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.navigation, other.navigation)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.context, other.context)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.phone, other.phone)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.transactionId, other.transactionId)) {
                return false;
            } else {
                return this.contactPreference == other.contactPreference;
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Write order is the parcel layout: the flow name, then the three nested parcelables, the
        // transaction id, and last the optional preference. CREATOR must read back in exactly this
        // order.
        out.writeString(this.flow.name());
        this.navigation.writeToParcel(out, flags);
        this.context.writeToParcel(out, flags);
        this.phone.writeToParcel(out, flags);
        out.writeString(this.transactionId);
        PVContactPreference contactPreference = this.contactPreference;
        // An int flag comes before the preference so a reader knows whether a name follows. For
        // example, null writes only 0, while MESSAGING writes 1 followed by "MESSAGING".
        if (contactPreference == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(contactPreference.name());
        }
    }

    /**
     * Each model shown builds its CREATOR from PVParcelCreator with a different int: 18, 19 and
     * 20.
     */
    public static final Parcelable.Creator<PVCreateNewRequestBody> CREATOR = new PVParcelCreator(20);
}
