/*
 * Robolectric tests that reach each account screen from the signed-in home view's menu and check
 * what it shows and what it stores. Most tests go through fromMenu, which signs in, clicks a menu
 * item and checks the intent that was started. The screen is then started from that same intent,
 * so it receives exactly what the menu sent. Stored values are read back through Util's preference
 * helpers. Lists filled by the server are awaited with waitUntil before texts reads them.
 */
package com.fenvera.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.ChangePinActivity;
import com.fenvera.games.activities.GameRatesActivity;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.NoticeBoardActivity;
import com.fenvera.games.activities.SettingsActivity;
import com.fenvera.games.activities.ShowImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens the home view's menu opens: settings, change PIN, notice board, game rates. */
public class AccountScreensTest extends AppTestBase {

    /**
     * Parallel to KEYS: entry i of SWITCHES is the switch for preference key i, so the loop below
     * can pair them by index.
     */
    private static final int[] SWITCHES = {R.id.swMainNotification, R.id.swMainGame, R.id.swStarline, R.id.swJackpot};
    private static final String[] KEYS = {"main_notification", "main", "starline", "jackpot"};

    /**
     * Every switch starts checked. Clicking the second and fourth turns them off, and a fresh
     * screen must show that state as well as store it.
     */
    @Test
    public void settingsSwitchKeepsItsFlag() {
        SettingsActivity settings = start(SettingsActivity.class, fromMenu(R.id.action_settings, SettingsActivity.class));
        for (int id : SWITCHES) {
            assertTrue(((SwitchCompat) settings.findViewById(id)).isChecked());
        }
        settings.findViewById(R.id.swMainGame).performClick();
        settings.findViewById(R.id.swJackpot).performClick();
        // A new instance reads its state again, so this proves the flag outlived the first screen
        // rather than only the switch's own view state.
        SettingsActivity again = start(SettingsActivity.class);
        for (int i = 0; i < SWITCHES.length; i++) {
            // Even indices were left alone and odd ones were clicked. For i = 1 ("main") and i = 3
            // ("jackpot") the expected value is false; for i = 0 and i = 2 it is true.
            boolean on = i % 2 == 0;
            assertEquals(KEYS[i], on, Util.isNotificationEnabled(again, KEYS[i]));
            assertEquals(KEYS[i], on, ((SwitchCompat) again.findViewById(SWITCHES[i])).isChecked());
        }
    }

    /** With no PIN kept yet, the screen starts at the new PIN, and that one is stored. */
    @Test
    public void changePinWithNoPinKeptStoresTheFirstOne() {
        ChangePinActivity pin = start(ChangePinActivity.class, fromMenu(R.id.action_change_pin, ChangePinActivity.class));
        // No PIN is stored in the fresh preferences, so the old-PIN step is hidden from the start.
        assertEquals(View.GONE, pin.findViewById(R.id.viewOldPin).getVisibility());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.viewNewPin).getVisibility());
        type(pin, R.id.txt_pin_entry_new, "2468");
        // Typing the fourth digit alone commits the PIN; no button is pressed.
        assertEquals("PIN changed Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("2468", Util.getStringPreferences(pin, "security_pin", ""));
    }

    /** With a PIN kept from before: a wrong one is refused, the right one lets the new one be stored. */
    @Test
    public void changePinWithAKeptPinStoresTheNewOne() {
        // The PIN is written to the application context before the screen starts, so the screen
        // finds it when it is created.
        Context app = RuntimeEnvironment.getApplication();
        Util.saveStringPreferences(app, "security_pin", "4321");
        ChangePinActivity pin = start(ChangePinActivity.class);
        // A wrong old PIN leaves the new-PIN step hidden.
        type(pin, R.id.txt_pin_entry1, "1111");
        assertEquals(View.GONE, pin.findViewById(R.id.viewNewPin).getVisibility());
        // Typing into the same field again with the kept PIN replaces the wrong entry and moves
        // the screen on to the new-PIN step.
        type(pin, R.id.txt_pin_entry1, "4321");
        assertEquals(View.GONE, pin.findViewById(R.id.viewOldPin).getVisibility());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.viewNewPin).getVisibility());
        type(pin, R.id.txt_pin_entry_new, "5678");
        assertEquals("PIN changed Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", Util.getStringPreferences(app, "security_pin", ""));
        // After storing the new PIN, the screen returns RESULT_OK with result "SUCCESS" to its
        // caller and closes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals("SUCCESS", shadowOf(pin).getResultIntent().getStringExtra("result"));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void noticeBoardListsNoticesAndOpensTheImage() {
        NoticeBoardActivity board = start(NoticeBoardActivity.class, fromMenu(R.id.action_notice_board, NoticeBoardActivity.class));
        RecyclerView list = board.findViewById(R.id.recycler_view);
        // The notices come from the server on a background call, so rows exist only after the main
        // looper has delivered the answer. Two rows are expected.
        waitUntil(() -> list.getChildCount() == 2);
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("New market\nNIGHT KING opens at 09:00 PM every day.\n"));
        assertTrue(shown, shown.contains("Welcome\nBids are taken until each session closes.\n"));
        // The second notice has no image, so its image view is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imgNotice).getVisibility());
        list.getChildAt(0).findViewById(R.id.imgNotice).performClick();
        // Tapping the first notice's image starts ShowImage with the image's file name, not a full
        // address.
        Intent image = shadowOf(board).getNextStartedActivity();
        assertEquals(ShowImage.class.getName(), image.getComponent().getClassName());
        assertEquals("notice1.png", image.getStringExtra("image_url"));
        // The viewer is started with the captured intent, so it loads the same image_url the board
        // sent.
        ImageView full = start(ShowImage.class, image).findViewById(R.id.imageView);
        // The server's image replaces the placeholder, which a failed load would keep.
        waitUntil(() -> shadowOf(full.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void gameRatesShowsTheThreeLists() {
        // Three lists are filled from the server; the test waits on the jackpot list before
        // reading any of them.
        GameRatesActivity rates = start(GameRatesActivity.class, fromMenu(R.id.action_game_rates, GameRatesActivity.class));
        waitUntil(() -> texts(rates.findViewById(R.id.recyclerJackpot)).length() > 0);
        String main = texts(rates.findViewById(R.id.recyclerMain));
        assertTrue(main, main.startsWith("Single Digit\n1 Ka 9.5\nJodi Digit\n1 Ka 95\n"));
        assertTrue(main, main.endsWith("Full Sangam\n1 Ka 10000\n"));
        // The start and end checks cover only four rows, so the count pins the main list at
        // exactly seven.
        assertEquals(7, ((RecyclerView) rates.findViewById(R.id.recyclerMain)).getAdapter().getItemCount());
        assertEquals("Single Digit\n1 Ka 9.5\nSingle Panna\n1 Ka 150\nDouble Panna\n1 Ka 300\nTriple Panna\n1 Ka 1000\n",
                texts(rates.findViewById(R.id.recyclerStarline)));
        assertEquals("Jodi Digit\n1 Ka 90\nSingle Digit\n1 Ka 9\n", texts(rates.findViewById(R.id.recyclerJackpot)));
    }

    /** Signs in, picks the menu item and returns the intent it starts. */
    private Intent fromMenu(int item, Class<?> screen) {
        // Each call signs in anew, which creates a fresh home screen and replaces the base class's
        // launcher.
        MainActivity home = signIn();
        shadowOf(home).clickMenuItem(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Opening a menu screen must leave home running beneath it.
        assertFalse(home.isFinishing());
        return intent;
    }
}
