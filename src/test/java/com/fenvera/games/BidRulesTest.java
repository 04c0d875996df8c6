/*
 * Robolectric tests for the rules around placing bids and showing them. Most tests sign in and
 * walk the real screens to a bid page through openBid, openStarline or jackpotTypes. They enter
 * values, press Add or Submit and read the latest toast. Where a bid is accepted, confirm goes
 * through the confirmation dialog and waitUntil watches the backend's stored bids. Some checks
 * build an AdapterBid directly or seed history rows, to test deletion and display without a server
 * round trip.
 */
package com.fenvera.games;

import static com.fenvera.games.MainBidTest.confirm;
import static com.fenvera.games.MainBidTest.next;
import static com.fenvera.games.MainBidTest.openBid;
import static com.fenvera.games.MainBidTest.row;
import static com.fenvera.games.MainBidTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.backend.Backend;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.BidHistoryActivity;
import com.fenvera.games.activities.JackpotGamesActivity;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.PlaceBidActivity;
import com.fenvera.games.activities.PlaceBidJackpot;
import com.fenvera.games.activities.PlaceBidStarLine;
import com.fenvera.games.activities.SelectGameJackpot;
import com.fenvera.games.activities.SelectGameStarline;
import com.fenvera.games.activities.StarlineGamesActivity;
import com.fenvera.games.adapters.AdapterBid;
import com.fenvera.games.enums.GameType;
import com.fenvera.games.models.ItemBid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The rules bidding rests on: the screens' checks, the bid list's delete, the history rows. */
public class BidRulesTest extends AppTestBase {

    /**
     * Each refused entry must leave the bid list empty, so Submit then reports that there are no
     * bids and no confirmation dialog ever opens.
     */
    @Test
    public void digitsOutsideTheAllowedListAreRefused() {
        MainActivity home = signIn();
        PlaceBidActivity half = openBid(home, "NIGHT KING", R.id.btnHalfSangam);
        // On a half sangam the first field takes a digit and the second a panna; "321" is refused
        // as the close panna.
        type(half, R.id.etSangam1, "5");
        type(half, R.id.etSangam2, "321");
        type(half, R.id.etSangamPoints, "20");
        half.findViewById(R.id.btnSangamAdd).performClick();
        assertEquals("Please enter a Valid Close Panna!", ShadowToast.getTextOfLatestToast());
        // The refused sangam was not added, so there is nothing to submit.
        half.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please add some bids!", ShadowToast.getTextOfLatestToast());

        PlaceBidActivity full = openBid(home, "NIGHT KING", R.id.btnFullSangam);
        // On a full sangam both fields are pannas, and "321" is refused in the open-panna field.
        type(full, R.id.etSangam1, "321");
        type(full, R.id.etSangam2, "456");
        type(full, R.id.etSangamPoints, "20");
        full.findViewById(R.id.btnSangamAdd).performClick();
        assertEquals("Please enter a Valid Open Panna!", ShadowToast.getTextOfLatestToast());

        // The starline single-panna screen applies the same check to its single digit field.
        PlaceBidStarLine starline = openStarline(home, R.id.btnSinglePana);
        type(starline, R.id.etDigit, "321");
        type(starline, R.id.etPoints, "20");
        starline.findViewById(R.id.etAddBid).performClick();
        assertEquals("Please enter a Valid Digit!", ShadowToast.getTextOfLatestToast());
        starline.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please add some bids!", ShadowToast.getTextOfLatestToast());
        // The confirmation dialog is the one that holds tvTotalBids, so its absence means no
        // refused entry got that far.
        noConfirmation();
    }

    /**
     * Each bid screen rejects 9 points, and two of them also reject an amount larger than an int
     * can hold (over 2,147,483,647) with the same minimum message. No bid reaches the server.
     */
    @Test
    public void pointsBelowTheMinimumAreRefused() {
        MainActivity home = signIn();
        PlaceBidActivity grid = openBid(home, "SUNRISE DAY", R.id.btnSingleDigit);
        // Set directly, not through type, because Submit reads the grid cells as they stand.
        gridCell(grid, "4").setText("20");
        gridCell(grid, "5").setText("5");
        // The grid names the low cell in its message; here that is digit 5, while 4 at 20 points
        // is fine.
        grid.findViewById(R.id.btnSubmit).performClick();
        assertTrue(ShadowToast.showedToast("Minimum bid is 10 points for 5"));

        // The DP motor takes its digit from a spinner; position 2 is chosen and 9 points are
        // typed.
        PlaceBidActivity motor = openBid(home, "SUNRISE DAY", R.id.btnDp);
        ((Spinner) motor.findViewById(R.id.spinnerMotorDigit)).setSelection(2);
        type(motor, R.id.etMotorAmount, "9");
        motor.findViewById(R.id.btnSubmit).performClick();
        assertTrue(ShadowToast.showedToast("Minimum bid is 10 points!"));

        PlaceBidActivity sangam = openBid(home, "SUNRISE DAY", R.id.btnFullSangam);
        type(sangam, R.id.etSangam1, "123");
        type(sangam, R.id.etSangam2, "456");
        // 9 is one point below the 10-point minimum.
        type(sangam, R.id.etSangamPoints, "9");
        sangam.findViewById(R.id.btnSangamAdd).performClick();
        assertEquals("Minimum Bid Limit is 10 Points!", ShadowToast.getTextOfLatestToast());
        // 99999999999 is past the int range and gets the same message as 9.
        type(sangam, R.id.etSangamPoints, "99999999999");
        sangam.findViewById(R.id.btnSangamAdd).performClick();
        assertEquals("Minimum Bid Limit is 10 Points!", ShadowToast.getTextOfLatestToast());

        PlaceBidStarLine starline = openStarline(home, R.id.btnSingleDigit);
        type(starline, R.id.etDigit, "3");
        type(starline, R.id.etPoints, "9");
        starline.findViewById(R.id.etAddBid).performClick();
        assertEquals("Minimum Bid Limit is 10 Points!", ShadowToast.getTextOfLatestToast());
        type(starline, R.id.etPoints, "99999999999");
        starline.findViewById(R.id.etAddBid).performClick();
        assertEquals("Minimum Bid Limit is 10 Points!", ShadowToast.getTextOfLatestToast());
        // Both Adds were refused, so Submit finds an empty list.
        starline.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please add some bids!", ShadowToast.getTextOfLatestToast());
        noConfirmation();
        settle();
        // settle first lets any stray call land, so an empty list here really means nothing was
        // sent.
        assertTrue(backend.bids.isEmpty());
    }

    /** CITY NOON's OPEN session is closed today, EVENING STAR has its full result. */
    @Test
    public void closedMainSessionsAreNotOffered() {
        // CITY NOON's open session and EVENING STAR are closed in the backend's fixtures for
        // today.
        MainActivity home = signIn();
        View evening = row(home.findViewById(R.id.recycler_view), R.id.tvTitle, "EVENING STAR");
        // A game with its full result shows "Stop Game", and tapping play starts nothing.
        assertEquals("Stop Game", ((TextView) evening.findViewById(R.id.tvPlayLabel)).getText().toString());
        evening.findViewById(R.id.btnPlay).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // With the open session closed, only the close radio is offered and it comes pre-checked.
        PlaceBidActivity single = openBid(home, "CITY NOON", R.id.btnSingleDigit);
        assertEquals(View.GONE, single.findViewById(R.id.radioOpen).getVisibility());
        assertTrue(((RadioButton) single.findViewById(R.id.radioClose)).isChecked());
        gridCell(single, "3").setText("10");
        confirm(single, "1", "10");
        // One bid reaches the server: digit 3, 10 points.
        waitUntil(() -> backend.bidsOf("1", Backend.MAIN).size() == 1);

        // A half sangam needs the OPEN session: today is not offered, tomorrow is.
        PlaceBidActivity sangam = openBid(home, "CITY NOON", R.id.btnHalfSangam);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals(tomorrow, ((TextView) sangam.findViewById(R.id.tvDate)).getText().toString());
        type(sangam, R.id.etSangam1, "5");
        type(sangam, R.id.etSangam2, "123");
        type(sangam, R.id.etSangamPoints, "10");
        sangam.findViewById(R.id.btnSangamAdd).performClick();
        confirm(sangam, "1", "10");
        waitUntil(() -> backend.bidsOf("1", Backend.MAIN).size() == 2);
        List<Backend.Bid> kept = backend.bidsOf("1", Backend.MAIN);
        // The first kept bid is the single digit in the close session today; the second is the
        // half sangam's digit 5 in the close session dated tomorrow.
        assertEquals("3 close " + backend.today(), kept.get(0).digit + " " + kept.get(0).play_type + " " + kept.get(0).bid_date);
        assertEquals("5 close " + tomorrow, kept.get(1).digit + " " + kept.get(1).play_type + " " + kept.get(1).bid_date);
    }

    @Test
    public void closedStarlineAndJackpotGamesAreNotOffered() {
        // On the list screens, a closed starline game hides its play button, and a closed jackpot
        // game refuses the tap with a toast.
        MainActivity home = signIn();
        home.findViewById(R.id.btnStarline).performClick();
        StarlineGamesActivity starline = next(home, StarlineGamesActivity.class);
        // The 10:00 AM game is closed in the fixtures, which is why openStarline uses 12:00 PM
        // instead.
        View closed = row(starline.findViewById(R.id.recycler_view), R.id.tvTitle, "STARLINE 10:00 AM");
        assertEquals(View.GONE, closed.findViewById(R.id.btnPlay).getVisibility());
        assertEquals("Betting is Closed For Today",
                ((TextView) closed.findViewById(R.id.tvBettingStatus)).getText().toString());

        home.findViewById(R.id.btnJackpot).performClick();
        JackpotGamesActivity jackpot = next(home, JackpotGamesActivity.class);
        // The whole jackpot row is tapped, because jackpot rows open on a row tap.
        row(jackpot.findViewById(R.id.recycler_view), R.id.tvTitle, "JACKPOT 11:00 AM").performClick();
        assertEquals("Betting is closed for this Game", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(jackpot).getNextStartedActivity());
    }

    /**
     * User 2 holds 500 points, so a 600-point bid must be refused by the server.
     */
    @Test
    public void bidAboveTheBalanceIsRefusedAndTheEntriesStay() {
        MainActivity home = signIn("9000000002", "secret2");
        PlaceBidActivity grid = openBid(home, "SUNRISE DAY", R.id.btnSingleDigit);
        // One grid cell of 600 makes the 600 total.
        gridCell(grid, "1").setText("600");
        confirm(grid, "1", "600");
        // The refusal arrives as a server answer, so the test waits for a toast to appear.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(backend.bidsOf("2", Backend.MAIN).isEmpty());
        // Neither the server's balance nor the balance kept in the app drops after the refused
        // bid.
        assertEquals(500, backend.user("2").balance);
        assertEquals("500.0", Util.getBalance(grid));
        // The entries stay for correction.
        assertEquals("600", ((TextView) grid.findViewById(R.id.gridTotal)).getText().toString());
    }

    /**
     * Builds the adapter directly, outside any screen, to test deletion alone.
     */
    @Test
    public void groupJodiDeleteRemovesItsWholeFamily() {
        ArrayList<ItemBid> bids = new ArrayList<>();
        // Eight group_jodi entries of one family (12 appears twice), plus 13 as a group_jodi that
        // is not in that family.
        for (String jodi : new String[]{"12", "12", "17", "21", "26", "62", "67", "71", "76", "13"}) {
            bids.add(new ItemBid(jodi, jodi, "10", "group_jodi", "Jodi", "", "", ""));
        }
        // A plain jodi_digit bid, which must be deleted alone.
        bids.add(new ItemBid("45", "45", "10", "jodi_digit", "close", "", "", ""));
        // The theme wrapper gives the rows the app theme to inflate with.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new AdapterBid(bids, list.getContext()));
        // Deleting 21 removes every entry of its family, including both 12s, which leaves 13 and
        // 45.
        row(list, R.id.tvDigit, "21").findViewById(R.id.btnDelete).performClick();
        assertEquals("[13, 45]", digits(bids).toString());
        // A jodi_digit delete removes only its own row.
        row(list, R.id.tvDigit, "45").findViewById(R.id.btnDelete).performClick();
        assertEquals("[13]", digits(bids).toString());
    }

    /** Starline motors: ten digits fit, and zeros make their pannas. */
    @Test
    public void starlineMotorsUseEveryTypedDigit() {
        MainActivity home = signIn();
        // Ten distinct digits give 120 single pannas, which equals the number of ways to choose
        // three of the ten digits.
        assertEquals(120, added(openStarline(home, R.id.btnCP), "9876543210").size());

        // A zero typed with a double panna sorts last in the panna, so "500" is listed and "050"
        // is not.
        List<String> dp = added(openStarline(home, R.id.btnDoubleCP), "0512");
        assertTrue(dp.toString(), dp.contains("500") && !dp.contains("050"));
        // SP-DP-TP turns each typed digit into its triple panna.
        assertEquals("[000, 111, 222, 333]", added(openStarline(home, R.id.btnSpDpTp), "0123").toString());
    }

    /** Jackpot motors take ten digits, DP motor bids are DP's, and a group jodi adds its family. */
    @Test
    public void jackpotMotorsAndGroupJodi() {
        MainActivity home = signIn();
        // The jackpot DP motor, given ten digits.
        PlaceBidJackpot dp = next(jackpotTypes(home, R.id.btnDoubleCP), PlaceBidJackpot.class);
        List<String> digits = added(dp, "9876543210");
        // 90 equals 10 × 9: each digit doubled next to each other digit, with zeros last as in
        // "900".
        assertEquals(90, digits.size());
        assertTrue(digits.contains("900"));
        assertEquals("dp_motar", bids(dp).get(0).getGametype());
        PlaceBidJackpot tp = next(jackpotTypes(home, R.id.btnSpDpTp), PlaceBidJackpot.class);
        // The triple-panna motor gives one bid per digit, ten in all.
        assertEquals(10, added(tp, "9876543210").size());

        SelectGameJackpot select = jackpotTypes(home, R.id.btnSingleDigit);
        Intent intent = shadowOf(select).getNextStartedActivity();
        // The intent from the single-digit button is reused with its GameType swapped, since this
        // path starts the group jodi screen directly.
        intent.putExtra("GameType", GameType.group_jodi);
        assertEquals("[12, 17, 21, 26, 62, 67, 71, 76]", added(start(PlaceBidJackpot.class, intent), "12").toString());
    }

    @Test
    public void historyRowsShowStatusAndPlayType() {
        // Three history rows: lost, won and waiting, each with its own digit layout.
        bid("1", Backend.MAIN, "4", "tripple_panna", "open", "777", "2");
        Backend.Bid full = bid("1", Backend.MAIN, "4", "full_sangam", "close", "", "1");
        full.open_pana = "123";
        full.close_pana = "456";
        // The half sangam row shows digit and close panna.
        bid("1", Backend.MAIN, "4", "half_sangam", "close", "5", "0").close_pana = "123";
        signIn();
        BidHistoryActivity history = start(BidHistoryActivity.class);
        List<View> shown = rows(history.findViewById(R.id.recycler_view));
        // Newest added first: half sangam, then full sangam, then triple panna.
        assertEquals(3, shown.size());
        // Status "0" shows waiting, "1" won and "2" lost, each with its own image.
        check(shown.get(0), "NIGHT KING-Half Sangam - CLOSE", "5 - 123", "Waiting for result", R.drawable.ic_wait_emoji);
        check(shown.get(1), "NIGHT KING-Full Sangam - CLOSE", "123 - 456", "You Won", R.drawable.ic_emoji_won);
        check(shown.get(2), "NIGHT KING-Triple Panna - OPEN", "777", "Better Luck Next Time", R.drawable.emoji_loose);
    }

    // ------------------------------------------------------------

    private static PlaceBidStarLine openStarline(MainActivity home, int typeButton) {
        // Opens starline, picks the open 12:00 PM game, taps a type button and returns the bid
        // screen that the button starts.
        home.findViewById(R.id.btnStarline).performClick();
        StarlineGamesActivity games = next(home, StarlineGamesActivity.class);
        row(games.findViewById(R.id.recycler_view), R.id.tvTitle, "STARLINE 12:00 PM")
                .findViewById(R.id.btnPlay).performClick();
        SelectGameStarline select = next(games, SelectGameStarline.class);
        select.findViewById(typeButton).performClick();
        return next(select, PlaceBidStarLine.class);
    }

    private static SelectGameJackpot jackpotTypes(MainActivity home, int typeButton) {
        home.findViewById(R.id.btnJackpot).performClick();
        JackpotGamesActivity games = next(home, JackpotGamesActivity.class);
        // 01:00 PM is used because 11:00 AM is closed.
        row(games.findViewById(R.id.recycler_view), R.id.tvTitle, "JACKPOT 01:00 PM").performClick();
        SelectGameJackpot select = next(games, SelectGameJackpot.class);
        select.findViewById(typeButton).performClick();
        return select;
    }

    /** Types the entry and 10 points, taps Add, and gives the listed bids' digits. */
    private static List<String> added(Activity screen, String entry) {
        // Also fills etPoints with 10, the minimum, so only the entry decides what is added.
        type(screen, R.id.etDigit, entry);
        type(screen, R.id.etPoints, "10");
        screen.findViewById(R.id.etAddBid).performClick();
        // Returns every listed digit, not just the new ones; each caller starts from a new bid
        // screen, so the list starts empty.
        return digits(bids(screen));
    }

    /**
     * The adapter's live list, so later deletes or adds appear in it.
     */
    private static List<ItemBid> bids(Activity screen) {
        return ((AdapterBid) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getmList();
    }

    private static void noConfirmation() {
        // Checks every dialog shown during the test, not only the latest one.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.tvTotalBids));
        }
    }

    private static EditText gridCell(Activity screen, String digit) {
        // Finds the grid row whose digit label matches and returns that row's amount field.
        return row(screen.findViewById(R.id.gridRecyclerView), R.id.tvGridDigit, digit).findViewById(R.id.etGridAmount);
    }

    private static List<String> digits(List<ItemBid> bids) {
        List<String> out = new ArrayList<>();
        for (ItemBid b : bids) {
            out.add(b.getDigit());
        }
        return out;
    }

    /**
     * Asserts one history row's title, digit text, visible status block, status text and status
     * image.
     */
    private static void check(View row, String title, String digit, String status, int image) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(digit, ((TextView) row.findViewById(R.id.tvDigit)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewBidStatus).getVisibility());
        assertEquals(status, ((TextView) row.findViewById(R.id.tvWonStatus)).getText().toString());
        ImageView img = row.findViewById(R.id.imgWonStatus);
        // Compares the drawable's resource id, so the same image loaded another way would not
        // count.
        assertEquals(image, shadowOf(img.getDrawable()).getCreatedFromResId());
    }
}
