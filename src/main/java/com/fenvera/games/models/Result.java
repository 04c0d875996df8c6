/*
 * Shared Gson reply in which every field may be null when its key is absent. Test status with
 * Boolean.TRUE.equals(getStatus()), because unboxing a null status throws NullPointerException.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

/**
 * The common reply of the bid, login and update calls. balance is the new balance after a bid;
 * user is the signed-in user that login returns under "detail".
 */
public class Result {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("balance")
    private String balance;

    @SerializedName("detail")
    private User user;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getBalance() {
        return balance;
    }

    public User getUser() {
        return user;
    }
}
