/*
 * Carries one screen lock check's session state between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same fields in the same order. The extras map
 * holds the operation objects set through the typed setters.
 */
package com.quanerex.android.security.security_preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.security.native_reauth.domain.crypto.CryptoData;
import com.quanerex.android.security.native_reauth.domain.dataloader.DataLoader;
import com.quanerex.android.security.native_reauth.domain.payment.Payment;
import com.quanerex.android.security.native_reauth.domain.withdraw.Withdraw;

import java.math.BigDecimal;
import java.util.HashMap;

public final class UserSessionData implements Parcelable {
    public final String userKey;
    public BigDecimal amount;
    public boolean isFirstRun;
    public boolean locked;
    public int attempts;
    public boolean trusted;
    public int resultCode;
    /** How many cancels end the screen lock check (0: no limit). */
    public int maxAttempts;
    /** The text of the check's cancel button (0: none). */
    public int cancelTextRes;
    public boolean newAccount;
    public HashMap extras = new HashMap();
    /**
     * Android rebuilds instances through this creator, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<UserSessionData> CREATOR = new Parcelable.Creator<UserSessionData>() {
        @Override
        public UserSessionData createFromParcel(Parcel in) {
            return new UserSessionData(in);
        }

        @Override
        public UserSessionData[] newArray(int size) {
            return new UserSessionData[size];
        }
    };

    /**
     * Leaves maxAttempts, cancelTextRes and newAccount at their zero defaults; resultCode starts
     * at -1 and attempts at 0.
     */
    public UserSessionData(String userKey) {
        this.userKey = userKey;
        this.amount = BigDecimal.ZERO;
        this.isFirstRun = true;
        this.locked = false;
        this.attempts = 0;
        this.trusted = false;
        this.resultCode = -1;
        this.extras = new HashMap();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userKey);
        dest.writeSerializable(amount);
        dest.writeByte((byte) (isFirstRun ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(attempts);
        dest.writeByte((byte) (trusted ? 1 : 0));
        dest.writeInt(resultCode);
        // Every value in extras must be a type that Parcel.writeValue accepts, or this call
        // throws.
        dest.writeMap(extras);
        // The last three fields follow extras. Any field added here must go at the same position
        // in the Parcel constructor, because fields are read back by order alone.
        dest.writeInt(maxAttempts);
        dest.writeInt(cancelTextRes);
        dest.writeByte((byte) (newAccount ? 1 : 0));
    }

    public UserSessionData(Parcel in) {
        userKey = in.readString();
        amount = (BigDecimal) in.readSerializable();
        isFirstRun = in.readByte() != 0;
        locked = in.readByte() != 0;
        attempts = in.readInt();
        trusted = in.readByte() != 0;
        resultCode = in.readInt();
        // extras already holds the empty map from its field initializer, which runs before this
        // body, so readMap fills that map.
        in.readMap(extras, UserSessionData.class.getClassLoader());
        maxAttempts = in.readInt();
        cancelTextRes = in.readInt();
        newAccount = in.readByte() != 0;
    }

    /**
     * The flow key is the user key given at construction.
     */
    public final String getFlowKey() {
        return userKey;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /** The operation's parts that the flow carries on, kept in its extras under their names. */
    public final void setPayment(Payment payment) {
        extras.put("payment", payment);
    }

    /**
     * Each setter replaces any earlier value stored under the same name.
     */
    public final void setWithdraw(Withdraw withdraw) {
        extras.put("withdraw", withdraw);
    }

    public final void setCryptoData(CryptoData cryptoData) {
        extras.put("crypto_data", cryptoData);
    }

    public final void setDataLoader(DataLoader dataLoader) {
        extras.put("data_loader", dataLoader);
    }
}
