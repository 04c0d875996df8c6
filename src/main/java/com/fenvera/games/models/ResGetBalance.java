package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for the balance reply; status is a Boolean that is null when absent, so test it with
 * Boolean.TRUE.equals rather than unboxing it.
 */
public class ResGetBalance {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("balance")
    private String balance;

    public Boolean getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }
}
