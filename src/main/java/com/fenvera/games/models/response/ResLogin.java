/*
 * Holds the signup reply: a status flag, a message, the user detail object and an OTP status flag.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.User;

public class ResLogin {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String message;

    @SerializedName("detail")
    private User user;


    @SerializedName("otp_status")
    private Boolean otp_status;

    /**
     * Builds a reply in code. The constructor does not set otp_status, so it stays null and
     * getOtp_status must be null-checked before unboxing.
     */
    public ResLogin(Boolean status, String message, User user) {
        this.status = status;
        this.message = message;
        this.user = user;
    }

    public Boolean getStatus() {
        return status;
    }

    public Boolean getOtp_status() {
        return otp_status;
    }

    public String getMsg() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
