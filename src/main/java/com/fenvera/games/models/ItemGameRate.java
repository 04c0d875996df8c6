/*
 * Gson holder for one rate; price stays as the server's text, so callers must parse it and also
 * handle a null game_type.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;
import com.fenvera.games.enums.GameType;

/**
 * One game rate. game_type is decoded by constant name into GameType; an unknown name gives null.
 */
public class ItemGameRate {

    @SerializedName("game_type")
    private GameType game_type;

    @SerializedName("price")
    private String price;

    public GameType getGame_type() {
        return game_type;
    }

    public String getPrice() {
        return price;
    }
}
