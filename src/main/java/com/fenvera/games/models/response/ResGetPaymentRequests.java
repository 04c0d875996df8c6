/*
 * Gson target for the payment request history reply, which has no message field, only a status
 * flag and the list.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.PaymentRequest;

import java.util.ArrayList;

public class ResGetPaymentRequests {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private  ArrayList<PaymentRequest> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<PaymentRequest> getList() {
        return list;
    }
}
