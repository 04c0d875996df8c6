/*
 * Exercises Util's preference-backed helpers and a few pure ones. saveUser and saveSettings parse
 * JSON with Gson into User and ResGetSettings and store them through Util, which is how the app
 * keeps a server answer; the tests then read balance, name, id and deposit message back. The
 * Robolectric context is fresh per test, so each starts with no saved user and no settings.
 * Integer parsing, date formatting and hashing need no stored state.
 */
package com.fenvera.games.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import com.fenvera.games.models.User;
import com.fenvera.games.models.response.ResGetSettings;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The stored balance, number parsing, date formats, the device id and the deposit message. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * One context for both writing and reading, so Util reads exactly what these helpers saved.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void saveUser(String json) {
        Util.saveUserDetailFull(ctx, new Gson().fromJson(json, User.class));
    }

    private void saveSettings(String json) {
        Util.saveAppSettings(ctx, new Gson().fromJson(json, ResGetSettings.class));
    }

    @Test
    public void balanceReadsTheSavedUserAndFollowsUpdates() {
        // nobody signed in
        assertEquals("0.0", Util.getBalance(ctx));
        assertEquals(0.0, Util.getBalanceDouble(ctx), 0);

        // a bid answer's new balance replaces only the balance of the saved user
        saveUser("{\"user_id\":\"1\",\"name\":\"Asha\",\"balance\":\"1500\",\"betting_active\":1}");
        // Only the balance field is replaced; the stored id and name survive the update.
        Util.updateBalance(ctx, "1480");
        assertEquals("1480.0", Util.getBalance(ctx));
        assertEquals(1480.0, Util.getBalanceDouble(ctx), 0);
        assertEquals("1", Util.getLoginUser(ctx).getUserId());
        assertEquals("Asha", Util.getUserName(ctx));

        // an empty balance reads as nothing
        Util.updateBalance(ctx, "");
        assertEquals("0.0", Util.getBalance(ctx));
        assertEquals(0.0, Util.getBalanceDouble(ctx), 0);

        // a saved user without a balance reads as nothing too
        saveUser("{\"user_id\":\"1\",\"name\":\"Asha\"}");
        assertEquals(0.0, Util.getBalanceDouble(ctx), 0);
    }

    @Test
    public void integerParsingFallsBackToZero() {
        assertEquals(42, (int) Util.parseIntegerValue("42"));
        // Null and a decimal both fall back to 0 instead of throwing.
        assertEquals(0, (int) Util.parseIntegerValue(null));
        assertEquals(0, (int) Util.parseIntegerValue("12.5"));
    }

    @Test
    public void datesAreShownInTheAppFormatsAndBadInputGivesNull() {
        // The default locale is fixed so month abbreviations and AM/PM come out in English on any
        // machine.
        Locale.setDefault(Locale.US);
        // A full date-time is shown as day/abbreviated-month/year with 12-hour time; input of
        // another shape gives null rather than an exception.
        assertEquals("05/Mar/2024 02:30 PM", Util.getFormattedDate("2024-03-05 14:30:00"));
        assertNull(Util.getFormattedDate("05/03/2024 14:30"));

        assertEquals("02:30 PM", Util.getBidTime("2024-03-05 14:30:00"));
        assertNull(Util.getBidTime("09:05"));

        // The second argument is the input pattern; the output keeps the date and drops the time.
        assertEquals("05/Mar/2024", Util.convertDateFormat("05-03-2024 23:59", "dd-MM-yyyy HH:mm"));
        assertNull(Util.convertDateFormat("March 5", "yyyy-MM-dd"));
    }

    /** Every byte is two hex digits: high bytes unsigned, low ones padded. */
    @Test
    public void deviceIdIsTheUpperCaseMd5OfAndroidId() {
        // md5 returns 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.md5("abc"));
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // With ANDROID_ID fixed, deviceId must give this exact uppercase value, so any change in
        // how it hashes or cases the id breaks the test.
        assertEquals("6D7E9146FDC6416658B5E148489E7172", Util.deviceId(ctx));
    }

    @Test
    public void depositMessageReadsItsSetting() {
        // With no saved settings the message is an empty string, not null.
        assertEquals("", Util.getDepositMessage(ctx));
        // Both messages are present so the check shows the deposit field, not the withdrawal one,
        // is read.
        saveSettings("{\"status\":true,\"Withdraw_Message\":\"Withdraw 10am-6pm\",\"Deposit_Message\":\"Pay by UPI only\"}");
        assertEquals("Pay by UPI only", Util.getDepositMessage(ctx));
    }
}
