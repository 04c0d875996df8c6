/*
 * Gson target shared by the deposit and withdrawal request calls, with a bank_details_error flag
 * beside the status and message.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResPaymentRequest {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String message;

    /**
     * Null when the key is absent, so check it before unboxing.
     */
    @SerializedName("bank_details_error")
    private Boolean bank_details_error;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getBank_details_error() {
        return bank_details_error;
    }
}
