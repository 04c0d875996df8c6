/*
 * Gson target for the transaction history reply, which exposes the JSON key list through
 * getTransactions rather than getList.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.models.ItemTransaction;

import java.util.ArrayList;

public class ResGetTransactions {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private ArrayList<ItemTransaction> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemTransaction> getTransactions() {
        return list;
    }
}
