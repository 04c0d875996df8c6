/*
 * Carries one bid in both directions: outgoing bids are built with constructors that chain, each
 * larger one calling the next smaller and then setting its extra fields, and Gson fills incoming
 * bids by field name. Only show_digit has a setter; every other field stays fixed after
 * construction or decoding.
 */
package com.fenvera.games.models;

import com.google.gson.annotations.SerializedName;

/**
 * One bid. The bid screens build it and send a list of them as the digit_points JSON; the bid
 * history decodes it from the server. Fields a constructor does not set are "", while the fields
 * only the server fills (name, time, inserted_at, bid_date, status) stay null, so Gson leaves them
 * out of digit_points.
 */
public class ItemBid {

    /**
     * When decoding, Gson cannot call these constructors and, with no no-argument constructor,
     * skips the field initialisers, so a key missing from server JSON reads as null here, not "".
     */
    @SerializedName("show_digit")
    private String show_digit = "";

    @SerializedName("digit")
    private String digit = "";

    @SerializedName("points")
    private String points = "";

    @SerializedName("gametype")
    private String gametype = "";

    /**
     * The session ("open"/"close") or the label the bid lists show.
     */
    @SerializedName("play_type")
    private String play_type = "";

    @SerializedName("open_pana")
    private String open_pana = "";

    @SerializedName("close_pana")
    private String close_pana = "";

    /**
     * The sangam kind: "open_digit_close_pana", "open_pana_close_digit", "open_pana_close_pana" or "".
     */
    @SerializedName("sangam_type")
    private String sangam_type = "";

    /**
     * The digits typed for a motor bid; every bid made from them shares this value.
     */
    @SerializedName("indexDigit")
    private String indexDigit = "";

    @SerializedName("name")
    private String name;

    @SerializedName("time")
    private String time;

    @SerializedName("inserted_at")
    private String inserted_at;

    @SerializedName("bid_date")
    private String bid_date;

    /**
     * This status is text, unlike the Boolean status of Result and ResGetBalance, so compare it as
     * a string.
     */
    @SerializedName("status")
    private String status;

    /**
     * Every other constructor ends here through the chain, so digit, points and gametype always
     * come from arguments; a null passed in stays null and the key drops out of the JSON.
     */
    public ItemBid(String digit, String points, String gametype) {
        this.digit = digit;
        this.points = points;
        this.gametype = gametype;
    }

    public ItemBid(String digit, String points, String gametype, String play_type) {
        this(digit, points, gametype);
        this.play_type = play_type;
    }

    /**
     * The argument order differs from the smaller constructors: show_digit comes first and digit
     * second.
     */
    public ItemBid(String show_digit, String digit, String points, String gametype, String play_type) {
        this(digit, points, gametype, play_type);
        this.show_digit = show_digit;
    }

    /**
     * Sets the three sangam fields after the five-argument chain; passing null instead of "" for
     * any of them leaves that key out of the JSON rather than sending an empty string.
     */
    public ItemBid(String show_digit, String digit, String points, String gametype, String play_type,
                   String open_pana, String close_pana, String sangam_type) {
        this(show_digit, digit, points, gametype, play_type);
        this.open_pana = open_pana;
        this.close_pana = close_pana;
        this.sangam_type = sangam_type;
    }

    /**
     * The only constructor that sets indexDigit; bids built with any other constructor send it as
     * "".
     */
    public ItemBid(String show_digit, String digit, String points, String gametype, String play_type,
                   String open_pana, String close_pana, String sangam_type, String indexDigit) {
        this(show_digit, digit, points, gametype, play_type, open_pana, close_pana, sangam_type);
        this.indexDigit = indexDigit;
    }

    public String getShow_digit() {
        return show_digit;
    }

    /**
     * Changes only the shown form; digit and every other field keep their constructed values.
     */
    public void setShow_digit(String show_digit) {
        this.show_digit = show_digit;
    }

    public String getDigit() {
        return digit;
    }

    public String getPoints() {
        return points;
    }

    public String getGametype() {
        return gametype;
    }

    public String getPlay_type() {
        return play_type;
    }

    public String getOpen_pana() {
        return open_pana;
    }

    public String getClose_pana() {
        return close_pana;
    }

    public String getIndexDigit() {
        return indexDigit;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getInserted_at() {
        return inserted_at;
    }

    public String getBid_date() {
        return bid_date;
    }

    public String getStatus() {
        return status;
    }
}
