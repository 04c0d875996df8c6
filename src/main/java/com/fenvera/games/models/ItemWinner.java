package com.fenvera.games.models;

/**
 * Element of the winners list; nothing in the app reads it.
 */
public class ItemWinner {
}
