/*
 * Read-only Gson holder for one notice; all four fields keep the server's text, date included, so
 * any formatting or ordering is up to the caller, and a key missing from the JSON reads as null.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

public class ItemNoticeBoard {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * A file name under the server's images folder, or "" when the notice has no image.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("date")
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
