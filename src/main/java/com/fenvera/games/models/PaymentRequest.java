/*
 * Read-only Gson holder for one deposit or withdraw request and its review state. Every field is
 * text, status included, so callers compare status with the strings "0", "1" and "2" rather than
 * with numbers, and a missing key reads as null.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {

    /**
     * "deposit" or "withdraw".
     */
    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private String amount;

    /**
     * Holds a PaymentType constant name such as "UPI"; matching it back to the enum is exact and
     * case-sensitive.
     */
    @SerializedName("deposit_type")
    private String deposit_type;

    @SerializedName("txnId")
    private String txnId;

    /**
     * "0" pending, "1" approved, "2" rejected.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("date")
    private String date;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
