/*
 * Gson target for the slider reply, used by getSlides in ApiInterface, holding a status flag, a
 * message and the SlideItem entries.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.slideimg.SlideItem;

import java.util.ArrayList;

public class ResGetSlides {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<SlideItem> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<SlideItem> getList() {
        return list;
    }
}
