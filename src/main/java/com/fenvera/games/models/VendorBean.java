/*
 * Plain mutable bean whose implicit no-argument constructor leaves all thirteen String fields
 * null. Each getter returns exactly what its setter last stored, with no checks, trimming or
 * conversion. Nothing ties the fields to one another, so any field may still be null when the bean
 * is read, and readers must allow for that. There is no equals or hashCode, so two beans holding
 * the same values are still different objects in sets and map keys. Setting one field never
 * changes another, including the similarly named likes and likscount.
 */
package com.fenvera.games.models;

/**
 * A stored notification row, read and written by DatabaseHandler.
 */
public class VendorBean {

    private String rank;
    private String country;
    private String population;
    private String stats;
    private String flag;
    private String uidno;
    private String image;
    private String likes;
    private String likscount;
    private String followstatus;
    private String enttitle;
    private String comments;
    private String likstatus;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUidno() {
        return uidno;
    }

    public void setUidno(String uidno) {
        this.uidno = uidno;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikscount() {
        return likscount;
    }

    public void setLikscount(String likscount) {
        this.likscount = likscount;
    }

    public String getFollowstatus() {
        return followstatus;
    }

    public void setFollowstatus(String followstatus) {
        this.followstatus = followstatus;
    }

    public String getEnttitle() {
        return enttitle;
    }

    public void setEnttitle(String enttitle) {
        this.enttitle = enttitle;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLikstatus() {
        return likstatus;
    }

    public void setLikstatus(String likstatus) {
        this.likstatus = likstatus;
    }
}
