/*
 * Describes one operation by a required operationId plus optional per-product details and an
 * ignoreWindowTime flag. The fields match those of ReauthenticationContext, which adds a security
 * status and a device profile session. The constructor sets only operationId. The other fields are
 * private and non-final, and nothing in this class assigns them, so the getters return null, or
 * false for the flag.
 */
package com.quanerex.android.security.native_reauth.domain;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.domain.crypto.CryptoData;
import com.quanerex.android.security.native_reauth.domain.dataloader.DataLoader;
import com.quanerex.android.security.native_reauth.domain.payment.Payment;
import com.quanerex.android.security.native_reauth.domain.px.PaymentExperience;
import com.quanerex.android.security.native_reauth.domain.withdraw.Withdraw;

import java.io.Serializable;

public final class OperationInformation implements Serializable {

    /**
     * Operation Id
     */
    private final String operationId;

    /**
     * Payment object
     */
    private Payment payment;

    /**
     * Withdraw object
     */
    private Withdraw withdraw;

    /**
     * Data loader object
     */
    private DataLoader dataLoader;

    /**
     * Crypto object
     */
    private CryptoData cryptoData;

    /**
     * Payment Experience object
     */
    private PaymentExperience paymentExperience;

    /**
     * Indicates whether the window time check is ignored.
     */
    private boolean ignoreWindowTime;

    /**
     * operationId is the only value the constructor takes, and it goes through
     * LandingUtils.checkParameterNotNull before being stored.
     */
    public OperationInformation(String operationId) {
        LandingUtils.checkParameterNotNull(operationId, "operationId");
        this.operationId = operationId;
    }

    /**
     * Returns null here, because the constructor leaves this field unset; the same holds for the
     * other product getters.
     */
    public final DataLoader getDataLoader() {
        return this.dataLoader;
    }

    public final String getOperationId() {
        return this.operationId;
    }

    public final Payment getPayment() {
        return this.payment;
    }

    public final PaymentExperience getPaymentExperience() {
        return this.paymentExperience;
    }

    public final Withdraw getWithdraw() {
        return this.withdraw;
    }

    public final CryptoData getCryptoData() {
        return this.cryptoData;
    }

    /**
     * Always false as this class stands, because the field is never assigned.
     */
    public final boolean getIgnoreWindowTime() {
        return this.ignoreWindowTime;
    }

}
