/*
 * Holds one shared constant, a base HTTP URL for the uploads directory.
 */
package com.fenvera.games.Utils;

public class EndPoints {

    public static final String SLIDER_URL = "http://203.0.113.10:8080/uploads/";
}
