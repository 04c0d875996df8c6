/*
 * Names are exact and case-sensitive; renaming one changes the value sent.
 */
package com.fenvera.games.enums;

/**
 * Deposit kinds; the name is sent as deposit_type.
 */
public enum PaymentType {
    GooglePay,
    Bank,
    UPI,
    PhonePe
}
