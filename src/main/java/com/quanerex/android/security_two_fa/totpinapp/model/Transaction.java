/*
 * Immutable value holding a transaction identifier, an optional reauthentication identifier and a
 * Device, serialized under transaction_id, reauthentication_id and device. Equality covers all
 * three fields, and hashing folds them in with a multiplier of 31.
 */
package com.quanerex.android.security_two_fa.totpinapp.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class Transaction {
    @SerializedName("transaction_id")
    private final String transactionId;
    @SerializedName("reauthentication_id")
    private final String reauthenticationId;
    @SerializedName("device")
    private final Device device;

    /**
     * transactionId and device are checked; reauthenticationId is stored as given, null included.
     */
    public Transaction(String transactionId, String reauthenticationId, Device device) {
        LandingUtils.checkNotNullParameter(transactionId, "transactionId");
        LandingUtils.checkNotNullParameter(device, "device");
        this.transactionId = transactionId;
        this.reauthenticationId = reauthenticationId;
        this.device = device;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("Transaction(transactionId=");
        builder.append(this.transactionId);
        builder.append(", reauthenticationId=");
        builder.append(this.reauthenticationId);
        builder.append(", device=");
        // Appending the Device object uses its own toString output.
        builder.append(this.device);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Compares transactionId, reauthenticationId and device in that order, returning false at the
     * first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Transaction)) {
            return false;
        }
        Transaction other = (Transaction) o;
        if (!LandingUtils.areEqual(this.transactionId, other.transactionId)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.reauthenticationId, other.reauthenticationId)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.device, other.device)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is (transactionId * 31 + reauth) * 31 + device, with reauth as 0 when null; for
        // transactionId "a" and no reauth that is (97 * 31 + 0) * 31 = 93217 plus the device hash.
        int result = this.transactionId.hashCode() * 31;
        String reauthenticationId = this.reauthenticationId;
        int result2 = (result + (reauthenticationId == null ? 0 : reauthenticationId.hashCode())) * 31;
        return this.device.hashCode() + result2;
    }
}
