/*
 * Gson target for the app version reply, holding a status flag, an integer version number and the
 * APK file string.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResGetAppVersion {

    @SerializedName("status")
    private Boolean status;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("app_version")
    private int app_version;

    @SerializedName("apk_file")
    private String apk_file;

    public Boolean getStatus() {
        return status;
    }

    public String getApk_file() {
        return apk_file;
    }

    public int getApp_version() {
        return app_version;
    }
}
