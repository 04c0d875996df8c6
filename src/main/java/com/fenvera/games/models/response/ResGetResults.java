/*
 * Gson target for the results-by-date reply, which reuses the Game model so that results arrive in
 * the same shape as the game list.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.Game;

import java.util.ArrayList;

public class ResGetResults {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<Game> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Game> getList() {
        return list;
    }
}
