package com.fenvera.games.models;

/**
 * Reply of the OTP calls; nothing in the app reads it.
 */
public class ResSendOtp {
}
