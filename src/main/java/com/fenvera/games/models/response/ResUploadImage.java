/*
 * Gson holder for the upload reply. status is a Boolean that is null when its key is absent, so
 * check it before using image or full_url.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResUploadImage {

    @SerializedName("status")
    private Boolean status;

    /**
     * The stored file name, sent later as the image of the deposit request.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("full_url")
    private String full_url;

    public Boolean getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getFull_url() {
        return full_url;
    }
}
