/*
 * Gson target for the notice board reply, holding a status flag, a message and a list of
 * ItemNoticeBoard entries, each read under its JSON key.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.ItemNoticeBoard;

import java.util.ArrayList;

public class ResGetNoticeboard {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the reply has no list key.
     */
    @SerializedName("list")
    private ArrayList<ItemNoticeBoard> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemNoticeBoard> getList() {
        return list;
    }
}
