/*
 * Gson target for the question-entry list reply from getReplies, holding only a status flag and
 * the ItemReply list.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.ItemReply;

import java.util.ArrayList;

public class ResGetReplies {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private  ArrayList<ItemReply> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemReply> getList() {
        return list;
    }
}
