/*
 * Read-only Gson holder for one wallet transaction. AdapterTransactions compares type ignoring
 * case and counts only deposit and win as credits. amount stays as text and is shown exactly as
 * received.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

public class ItemTransaction {

    /**
     * "bid", "deposit", "withdraw" or "win".
     */
    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private String amount;

    @SerializedName("description")
    private String description;

    @SerializedName("date")
    private String date;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
