/*
 * Gson target for the price list reply, which carries three separate rate lists under different
 * JSON keys alongside status and message.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.ItemGameRate;

import java.util.ArrayList;

public class ResGetGameRates {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list_game_price")
    private ArrayList<ItemGameRate> list_game_price;

    @SerializedName("list_game_price_jackpot")
    private ArrayList<ItemGameRate> list_game_price_jackpot;

    @SerializedName("list_game_price_starline")
    private ArrayList<ItemGameRate> list_game_price_starline;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list stored under the key list_game_price, and the other two lists have their
     * own getters. Any list missing from the JSON comes back null.
     */
    public ArrayList<ItemGameRate> getListMain() {
        return list_game_price;
    }

    public ArrayList<ItemGameRate> getList_game_price_jackpot() {
        return list_game_price_jackpot;
    }

    public ArrayList<ItemGameRate> getList_game_price_starline() {
        return list_game_price_starline;
    }
}
