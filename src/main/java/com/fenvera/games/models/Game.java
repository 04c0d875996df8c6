/*
 * Gson holder for one game as the server sends it; apart from the selected flag it is read-only
 * after decoding. It is Serializable so screens can pass it in an Intent, and since every field is
 * a String or a boolean, default Java serialization needs nothing more. Keys absent from the JSON
 * give null strings and false flags.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A market, starline slot or jackpot game, as listed by the game lists and by the result history.
 * It travels between screens as the Serializable extra "game".
 */
public class Game implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("time")
    private String time;

    @SerializedName("close_time")
    private String close_time;

    @SerializedName("open_result_time")
    private String open_result_time;

    @SerializedName("close_result_time")
    private String close_result_time;

    @SerializedName("answer")
    private String answer;

    /**
     * Whether the open session still takes bets; AdapterSelectGameType greys the "open" row when
     * this is false, and a missing key reads as false.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * The close session's counterpart of status; it drives the "close" row and is false when the
     * key is missing.
     */
    @SerializedName("close_status")
    private boolean close_status;

    @SerializedName("date")
    private String date;

    /**
     * Comma-separated bettable dates, today first.
     */
    @SerializedName("dates")
    private String dates;

    /**
     * The tick of the filter dialogs. It is transient, so Gson neither reads nor writes it.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getOpen_result_time() {
        return open_result_time;
    }

    public String getClose_result_time() {
        return close_result_time;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isClose_status() {
        return close_status;
    }

    public String getDate() {
        return date;
    }

    public String getDates() {
        return dates;
    }

    /**
     * Because the field is transient, Java serialization skips it too, so a Game received through
     * the "game" extra always reads false here until it is set again.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
