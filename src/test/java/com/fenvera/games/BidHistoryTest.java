/*
 * Robolectric tests for the bid histories of the main, starline and jackpot markets and for their
 * filter dialogs. Each test seeds bids into the backend through the base class's bid, signs in as
 * user "1", opens a history screen and compares the row titles with titles. Bids of other users or
 * other markets are seeded on purpose to prove that they never show up. Filtering always follows
 * the same path: open the menu filter, wait for the dialog's game list with filterDialog, tick
 * boxes and games, press OK and settle. Status "1" reads as won, "2" as lost and "0" as waiting.
 */
package com.fenvera.games;

import static com.fenvera.games.MainBidTest.next;
import static com.fenvera.games.MainBidTest.row;
import static com.fenvera.games.MainBidTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.backend.Backend;
import com.fenvera.games.activities.BidHistoryActivity;
import com.fenvera.games.activities.BidHistoryJackpot;
import com.fenvera.games.activities.BidHistoryStarLine;
import com.fenvera.games.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bid histories of the three markets and their filter dialogs. */
public class BidHistoryTest extends AppTestBase {

    /**
     * Only user 1's four main-market bids are listed, newest added first. The starline bid and
     * user 2's bid are left out.
     */
    @Test
    public void mainHistoryListsTheUsersBidsAndFilters() {
        bid("1", Backend.MAIN, "1", "single_digit", "open", "4", "1");
        bid("1", Backend.MAIN, "2", "jodi_digit", "close", "12", "1");
        bid("1", Backend.MAIN, "4", "single_panna", "open", "128", "2");
        bid("1", Backend.MAIN, "4", "single_digit", "open", "6", "0");
        bid("1", Backend.STARLINE, "11", "single_digit", "10:00 AM", "3", "0");
        bid("2", Backend.MAIN, "4", "single_digit", "open", "9", "1");
        // Signing in after seeding means the home view's first calls already see these bids.
        MainActivity home = signIn();
        shadowOf(home).clickMenuItem(R.id.action_history);
        settle();
        home.findViewById(R.id.btnBidHistory).performClick();
        settle();
        BidHistoryActivity history = next(home, BidHistoryActivity.class);
        // Each title is game name, game type and session.
        assertEquals("[NIGHT KING-Single Digit - OPEN, NIGHT KING-Single Panna - OPEN, "
                + "CITY NOON-Jodi Digit - CLOSE, SUNRISE DAY-Single Digit - OPEN]", titles(history));

        // Open session, won or lost, CITY NOON and NIGHT KING: each filter drops one bid.
        shadowOf(history).clickMenuItem(R.id.action_filter);
        Dialog dialog = filterDialog();
        ((CheckBox) dialog.findViewById(R.id.cbOpen)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbWin)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbLoose)).setChecked(true);
        pick(dialog, "CITY NOON", "NIGHT KING");
        dialog.findViewById(R.id.btnOk).performClick();
        settle();
        // The open session drops CITY NOON's close bid, won or lost drops NIGHT KING's waiting
        // single digit, and the game choice drops SUNRISE DAY, which leaves one row.
        assertEquals("[NIGHT KING-Single Panna - OPEN]", titles(history));
    }

    @Test
    public void starlineHistoryListsAndFiltersWithTheStarlineCalls() {
        // The main-market bid must not appear, which proves the starline screen uses its own
        // calls.
        bid("1", Backend.STARLINE, "11", "single_digit", "10:00 AM", "3", "1");
        bid("1", Backend.STARLINE, "12", "single_panna", "12:00 PM", "128", "0");
        bid("1", Backend.STARLINE, "13", "single_digit", "02:00 PM", "5", "2");
        bid("1", Backend.MAIN, "1", "single_digit", "open", "4", "1");
        signIn();
        BidHistoryStarLine history = start(BidHistoryStarLine.class);
        // Starline rows show the game's time as their session, newest added first.
        assertEquals("[STARLINE 02:00 PM-Single Digit - 02:00 PM, STARLINE 12:00 PM-Single Panna - 12:00 PM, "
                + "STARLINE 10:00 AM-Single Digit - 10:00 AM]", titles(history));
        // 12:00 PM's bid is waiting and 02:00 PM's game is not picked, so only 10:00 AM's won bid
        // remains.
        filterSide(history, "STARLINE 10:00 AM", "STARLINE 12:00 PM");
        assertEquals("[STARLINE 10:00 AM-Single Digit - 10:00 AM]", titles(history));
    }

    @Test
    public void jackpotHistoryListsAndFilters() {
        // Same shape as the starline case: three jackpot bids and one starline bid of another
        // market that must stay out.
        bid("1", Backend.JACKPOT, "21", "jodi_digit", "11:00 AM", "47", "1");
        bid("1", Backend.JACKPOT, "22", "single_digit", "01:00 PM", "7", "0");
        bid("1", Backend.JACKPOT, "23", "jodi_digit", "03:00 PM", "60", "2");
        bid("1", Backend.STARLINE, "11", "single_digit", "10:00 AM", "3", "1");
        signIn();
        BidHistoryJackpot history = start(BidHistoryJackpot.class);
        assertEquals("[JACKPOT 03:00 PM-Jodi Digit - 03:00 PM, JACKPOT 01:00 PM-Single Digit - 01:00 PM, "
                + "JACKPOT 11:00 AM-Jodi Digit - 11:00 AM]", titles(history));
        filterSide(history, "JACKPOT 11:00 AM", "JACKPOT 01:00 PM");
        assertEquals("[JACKPOT 11:00 AM-Jodi Digit - 11:00 AM]", titles(history));
    }

    /** A filter empties the list at once: scrolling before the server answers reads no row that is gone. */
    @Test
    public void scrollingWhileAFilterIsPendingReadsNoMissingRow() {
        // For each market, 20 bids alternate won ("1" for even i) and lost ("2" for odd i), so a
        // won-only filter leaves 10.
        for (int i = 0; i < 20; i++) {
            String status = i % 2 == 0 ? "1" : "2";
            bid("1", Backend.MAIN, "1", "single_digit", "open", String.valueOf(i % 10), status);
            bid("1", Backend.STARLINE, "11", "single_digit", "10:00 AM", String.valueOf(i % 10), status);
            bid("1", Backend.JACKPOT, "21", "jodi_digit", "11:00 AM", "4" + (i % 10), status);
        }
        signIn();
        for (Class<? extends Activity> type : Arrays.asList(BidHistoryActivity.class, BidHistoryStarLine.class,
                BidHistoryJackpot.class)) {
            Activity history = start(type);
            RecyclerView list = history.findViewById(R.id.recycler_view);
            // An exact 1080×400 measure and layout give the list real rows to lay out, so scrollBy
            // actually binds rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            // A list without layout would ignore the scroll and test nothing.
            list.layout(0, 0, 1080, 400);
            shadowOf(history).clickMenuItem(R.id.action_filter);
            Dialog dialog = filterDialog();
            ((CheckBox) dialog.findViewById(R.id.cbWin)).setChecked(true);
            // While the test holds this lock the server cannot answer. OK therefore sends the
            // filter call, and the scroll runs against a list whose data has not yet come back.
            synchronized (backend) {
                // The server holds its answer while the list scrolls.
                dialog.findViewById(R.id.btnOk).performClick();
                // Scrolls one full height, which asks the adapter for rows further down than the
                // emptied list holds.
                list.scrollBy(0, 400);
            }
            settle();
            // Once the lock is released and settle has run, the filtered answer arrives: 10 won
            // bids out of 20.
            assertEquals(10, list.getAdapter().getItemCount());
        }
    }

    /** Won or lost, in the two given games: the third game's and the waiting bid drop out. */
    private static void filterSide(Activity history, String game1, String game2) {
        shadowOf(history).clickMenuItem(R.id.action_filter);
        Dialog dialog = filterDialog();
        ((CheckBox) dialog.findViewById(R.id.cbWin)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbLoose)).setChecked(true);
        pick(dialog, game1, game2);
        dialog.findViewById(R.id.btnOk).performClick();
        settle();
    }

    /**
     * Returns the dialog that was shown last, after its game list has loaded from the server.
     */
    private static Dialog filterDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView games = dialog.findViewById(R.id.recycler_view);
        // The accepted count covers the size of each market's game list, so one helper serves all
        // three history screens.
        waitUntil(() -> games.getAdapter().getItemCount() == 3 || games.getAdapter().getItemCount() == 4);
        return dialog;
    }

    /**
     * Clicks each named game's row in the dialog; each click selects that game for the filter.
     */
    private static void pick(Dialog dialog, String... games) {
        for (String game : games) {
            row(dialog.findViewById(R.id.recycler_view), R.id.tvTitle, game).performClick();
        }
    }

    /** The titles of the bid rows, top to bottom. */
    static String titles(Activity history) {
        List<String> out = new ArrayList<>();
        // Reads every bid row of the screen's list, top to bottom, via the shared rows helper.
        for (View row : rows(history.findViewById(R.id.recycler_view))) {
            out.add(((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        }
        return out.toString();
    }
}
