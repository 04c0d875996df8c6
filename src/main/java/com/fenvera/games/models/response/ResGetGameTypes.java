/*
 * Gson target for the play type reply. Its list holds plain strings rather than model objects.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResGetGameTypes {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<String> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
