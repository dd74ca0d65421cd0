/*
 * Serializable holder for a transaction id, operation id, flow type and risk, each mapped by Gson
 * to a snake_case JSON key. It is carried inside NeedReauth. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.quanerex.android.security.native_reauth.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransactionResponse implements Serializable {

    /**
     * Serialization version
     */
    private static final long serialVersionUID = 1L;

    /**
     * Empty companion instance, created once when the class loads.
     */
    public static final TransactionResponseCompanion Companion = new TransactionResponseCompanion();

    /**
     * Transaction Id
     */
    @SerializedName("transaction_id")
    private String transactionId;

    /**
     * Operation Id
     */
    @SerializedName("operation_id")
    private String operationId;


    /**
     * Reauth flow type
     */
    @SerializedName("flow_type")
    private String flowType;


    /**
     * Risk associated
     */
    @SerializedName("risk")
    private String risk;


    public TransactionResponse(String transactionId, String operationId, String flowType, String risk) {
        this.transactionId = transactionId;
        this.operationId = operationId;
        this.flowType = flowType;
        this.risk = risk;
    }

    /**
     * Leaves all four fields null. This gives Gson a no-argument constructor to use before it
     * fills the fields from JSON.
     */
    public TransactionResponse() {
        this((String) null, (String) null, (String) null, (String) null);
    }

    /**
     * The only getter in this class; operationId, flowType and risk have none.
     */
    public final String getTransactionId() {
        return this.transactionId;
    }
}
