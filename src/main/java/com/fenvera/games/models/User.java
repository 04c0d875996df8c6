/*
 * Gson holder for the signed-in user in which balance is the only field with a setter, so only the
 * balance can change after decoding.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, stored as JSON in preferences by Util and sent by the server under "detail".
 */
public class User {

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("name")
    private String name;

    /**
     * A whole number as text, e.g. "1480".
     */
    @SerializedName("balance")
    private String balance;

    /**
     * 1 enables betting; any other value hides the play controls.
     */
    @SerializedName("betting_active")
    private int betting_active;

    public String getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * A missing key decodes to 0, which counts as inactive.
     */
    public int getBetting_active() {
        return betting_active;
    }
}
