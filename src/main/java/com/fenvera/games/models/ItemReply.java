package com.fenvera.games.models;

/**
 * Element of the replies list; nothing in the app reads it.
 */
public class ItemReply {
}
