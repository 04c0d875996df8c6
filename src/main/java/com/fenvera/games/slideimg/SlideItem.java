/*
 * Gson-mapped slide whose single field is filled from the JSON key image and read through its
 * getter.
 */
package com.fenvera.games.slideimg;

import com.google.gson.annotations.SerializedName;

/**
 * One slide of the home slider; image is a file name under the server's uploads folder.
 */
public class SlideItem {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
