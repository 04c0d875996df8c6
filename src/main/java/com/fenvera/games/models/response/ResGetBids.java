/*
 * Gson target for a bid list reply, used by ApiInterface for the plain, jackpot and starline bid
 * lists and for their filtered forms.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.ItemBid;

import java.util.ArrayList;

public class ResGetBids {

    @SerializedName("status")
    private Boolean status;


    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<ItemBid> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemBid> getList() {
        return list;
    }
}
