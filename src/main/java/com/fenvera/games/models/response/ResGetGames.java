/*
 * Gson target for the game list reply, shared by the main, jackpot and starline game list calls in
 * ApiInterface.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.Game;

import java.util.ArrayList;

public class ResGetGames {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Balance and cashback arrive as strings, so callers must parse them before doing any
     * arithmetic, and a missing key leaves them null.
     */
    @SerializedName("balance")
    private String balance;

    @SerializedName("cashback")
    private String cashback;

    @SerializedName("list")
    private ArrayList<Game> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getBalance() {
        return balance;
    }

    public String getCashback() {
        return cashback;
    }

    public ArrayList<Game> getList() {
        return list;
    }
}
