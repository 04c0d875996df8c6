/*
 * Gson target for the app settings reply, a flat set of contact numbers, a payment ID, deposit and
 * withdrawal minimums, messages, social links and a withdrawal time window. Each field is filled
 * only from its exact JSON key. Strings missing from the JSON stay null, while the two int
 * minimums fall back to 0.
 */
package com.fenvera.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResGetSettings {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("whatsapp_number")
    private String whatsapp_number;

    @SerializedName("upi_id")
    private String upi_id;

    /**
     * This is an int, so a reply without this key reads as 0, and any amount of 0 or more meets
     * that minimum.
     */
    @SerializedName("minimum_withdrawal_amount")
    private int minimum_withdrawal_amount;

    @SerializedName("minimum_deposit_amount")
    private int minimum_deposit_amount;

    /**
     * Gson matches keys case-sensitively, so this field and Deposit_Message bind only to the
     * capitalised keys Withdraw_Message and Deposit_Message.
     */
    @SerializedName("Withdraw_Message")
    private String Withdraw_Message;

    @SerializedName("Deposit_Message")
    private String Deposit_Message;

    @SerializedName("youtube_link")
    private String youtube_link;

    @SerializedName("telegram_link")
    private String telegram_link;

    @SerializedName("instagram_link")
    private String instagram_link;

    @SerializedName("call_number")
    private String call_number;

    /**
     * The window bounds are kept as raw strings, and nothing here parses or checks their format,
     * so callers must do that before comparing times.
     */
    @SerializedName("withdraw_start_time")
    private String withdraw_start_time;


    @SerializedName("withdraw_end_time")
    private String withdraw_end_time;

    public Boolean getStatus() {
        return status;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public int getMinimum_withdrawal_amount() {
        return minimum_withdrawal_amount;
    }

    public int getMinimum_deposit_amount() {
        return minimum_deposit_amount;
    }

    public String getWithdraw_Message() {
        return Withdraw_Message;
    }

    public String getDeposit_Message() {
        return Deposit_Message;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public String getTelegram_link() {
        return telegram_link;
    }

    public String getInstagram_link() {
        return instagram_link;
    }

    public String getCall_number() {
        return call_number;
    }

    public String getWithdraw_start_time() {
        return withdraw_start_time;
    }

    public String getWithdraw_end_time() {
        return withdraw_end_time;
    }
}
