/*
 * Request body for ReauthApi.verifyOperation, which Gson writes with each field under its
 * @SerializedName key, such as operation_id, px or security_status. The constructor takes all
 * eight values. It runs operationId, securityStatus and deviceProfileSession through
 * LandingUtils.checkParameterNotNull, while the five product objects may be null. hashCode draws
 * only on those three checked fields.
 */
package com.quanerex.android.security.native_reauth.domain;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.domain.crypto.CryptoData;
import com.quanerex.android.security.native_reauth.domain.dataloader.DataLoader;
import com.quanerex.android.security.native_reauth.domain.payment.Payment;
import com.quanerex.android.security.native_reauth.domain.px.PaymentExperience;
import com.quanerex.android.security.native_reauth.domain.withdraw.Withdraw;
import unnamed.CameraOptionsHelper;

import java.io.Serializable;

public final class ReauthenticationContext implements Serializable {

    /**
     * Operation Id
     */
    @SerializedName("operation_id")
    private final String operationId;

    /**
     * Payment object
     */
    @SerializedName("payment")
    private Payment payment;

    /**
     * Withdraw object
     */
    @SerializedName("withdraw")
    private Withdraw withdraw;

    /**
     * Data Loader object
     */
    @SerializedName("data_loader")
    private DataLoader dataLoader;


    /**
     * Crypto Data object
     */
    @SerializedName("crypto_data")
    private CryptoData cryptoData;


    /**
     * Payment Experience Object
     */
    @SerializedName("px")
    private PaymentExperience paymentExperience;

    /**
     * Security status
     */
    @SerializedName("security_status")
    private final SecurityStatus securityStatus;

    /**
     * Device profile session
     */
    @SerializedName("device_profile_session")
    private final DeviceProfileSession deviceProfileSession;


    /**
     * Arguments follow field order. The three checked arguments are the ones hashCode later
     * dereferences without a null guard.
     */
    public ReauthenticationContext(String operationId, Payment payment, Withdraw withdraw, DataLoader dataLoader, CryptoData cryptoData, PaymentExperience paymentExperience, SecurityStatus securityStatus, DeviceProfileSession deviceProfileSession) {
        LandingUtils.checkParameterNotNull(operationId, "operationId");
        LandingUtils.checkParameterNotNull(securityStatus, "securityStatus");
        LandingUtils.checkParameterNotNull(deviceProfileSession, "deviceProfileSession");
        this.operationId = operationId;
        this.payment = payment;
        this.withdraw = withdraw;
        this.dataLoader = dataLoader;
        this.cryptoData = cryptoData;
        this.paymentExperience = paymentExperience;
        this.securityStatus = securityStatus;
        this.deviceProfileSession = deviceProfileSession;
    }

    public String toString() {
        return CameraOptionsHelper.createStringBuilder("ReauthenticationContext(operationId=").append(this.operationId).append(", payment=").append((Object) null).append(", withdraw=").append((Object) null).append(", dataLoader=").append((Object) null).append(", cryptoData=").append((Object) null).append(", paymentExperience=").append((Object) null).append(", securityStatus=").append(this.securityStatus).append(", deviceProfileSession=").append(this.deviceProfileSession).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReauthenticationContext)) {
            return false;
        }
        ReauthenticationContext reauthenticationContext = (ReauthenticationContext) obj;
        // Only operationId, securityStatus and deviceProfileSession are read from the other
        // object; the chain returns false at the first mismatch.
        if (!LandingUtils.equalsNullSafe(this.operationId, reauthenticationContext.operationId) || !LandingUtils.equalsNullSafe(null, null) || !LandingUtils.equalsNullSafe(null, null) || !LandingUtils.equalsNullSafe(null, null) || !LandingUtils.equalsNullSafe(null, null) || !LandingUtils.equalsNullSafe(null, null) || !LandingUtils.equalsNullSafe(this.securityStatus, reauthenticationContext.securityStatus) || !LandingUtils.equalsNullSafe(this.deviceProfileSession, reauthenticationContext.deviceProfileSession)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // operationId is dereferenced directly. The next line then multiplies its hash by 31 six
        // times, adding 0 each time, which equals multiplying by 31^6 = 887503681 with int
        // wraparound; for example, operationId "a" (hash 97) gives 188511137.
        int hashCode = this.operationId.hashCode();
        int result = (((((hashCode * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Final mix: 31 * (securityStatus hash + operation part) + deviceProfileSession hash; both
        // objects are dereferenced, so neither may be null.
        return this.deviceProfileSession.hashCode() + ((this.securityStatus.hashCode() + result) * 31);
    }
}
