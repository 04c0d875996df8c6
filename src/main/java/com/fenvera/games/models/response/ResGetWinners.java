/*
 * Gson target for the winner list reply fetched by the parameterless getWinners call, holding a
 * status flag, a message and the ItemWinner entries.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.ItemWinner;

import java.util.ArrayList;

public class ResGetWinners {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<ItemWinner> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemWinner> getList() {
        return list;
    }
}
