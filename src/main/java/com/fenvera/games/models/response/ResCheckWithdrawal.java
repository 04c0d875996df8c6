/*
 * Gson target for the withdrawal-check reply, holding a status flag, a message and an integer
 * enable flag.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResCheckWithdrawal {

    @SerializedName("msg")
    private String message;

    @SerializedName("status")
    private Boolean status;


    @SerializedName("is_enabled")
    private int is_enabled;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns true only when is_enabled is exactly 1, so 0, any other number, or a missing key
     * (int default 0) all give false.
     */
    public Boolean isEnabled() {
        if(is_enabled==1){
            return true;
        }else{
            return false;
        }
    }
}
