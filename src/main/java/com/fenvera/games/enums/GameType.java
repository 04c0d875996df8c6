/*
 * Each constant name is also what Gson matches when it decodes ItemGameRate.game_type, so renaming
 * one breaks both sending and decoding for that game.
 */
package com.fenvera.games.enums;

/**
 * The bid games. The constant name is what travels to the server, so toString is not overridden.
 */
public enum GameType {
    single_digit,
    jodi_digit,
    single_panna,
    double_panna,
    tripple_panna,
    group_jodi,
    half_sangam,
    full_sangam,
    red_bracket,
    digit_based,
    sp_motar,
    dp_motar,
    jor_bejor,
    sp_dp_tp,
    panel_group,
    cycle_patti,
    panna_family,
    red_jodi,
    red_family_jodi
}
