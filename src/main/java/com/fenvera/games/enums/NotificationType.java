/*
 * Renaming a constant loses any preference saved under its old name.
 */
package com.fenvera.games.enums;

/**
 * The notification switches; each name is a preference key.
 */
public enum NotificationType {
    main_notification,
    main,
    starline,
    jackpot
}
