/*
 * Immutable pair built in code, not by Gson; pass a non-null status, because AdapterSelectDate
 * unboxes it.
 */
package com.fenvera.games.models;

/**
 * One date offered in the bid date picker; status false means betting is closed for it.
 */
public class GameDate {

    private String date;

    private Boolean status;

    public GameDate(String date, Boolean status) {
        this.date = date;
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public Boolean getStatus() {
        return status;
    }
}
