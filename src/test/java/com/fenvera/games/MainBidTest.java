/*
 * Places main-market bids through three input forms: the single-panna grid, the SP motor and the
 * half sangam. Each goes from the home list's play button through the game-type screen to the
 * server's stored bids and the updated balance. The static helpers openBid, next, rows, row and
 * confirm are shared with other tests. rows forces a full layout of a RecyclerView so that every
 * row can be found and read. All balances start at 1500, and both the home counter and the stored
 * balance are checked after each bid.
 */
package com.fenvera.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.backend.Backend;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.PlaceBidActivity;
import com.fenvera.games.activities.SelectGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Main-market bids in each input form, from the home list's play button to the server's answer. */
public class MainBidTest extends AppTestBase {

    @Test
    public void gridSinglePannaBid() {
        MainActivity home = signIn();
        PlaceBidActivity bid = openBid(home, "SUNRISE DAY", R.id.btnSinglePana);
        // Choosing close makes every bid from this form carry play_type "close".
        bid.findViewById(R.id.radioClose).performClick();
        ViewGroup tabs = bid.findViewById(R.id.digitTabsContainer);
        tabs.getChildAt(1).performClick(); // the tab "1"
        assertEquals("1", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tab "1" filters the grid to the 12 single pannas of that digit.
        assertEquals(12, rows(bid.findViewById(R.id.gridRecyclerView)).size()); // the pannas of 1 alone
        ((EditText) row(bid.findViewById(R.id.gridRecyclerView), R.id.tvGridDigit, "128")
                .findViewById(R.id.etGridAmount)).setText("20");
        ((EditText) row(bid.findViewById(R.id.gridRecyclerView), R.id.tvGridDigit, "137")
                .findViewById(R.id.etGridAmount)).setText("30");
        // 20 + 30 = 50, summed by the screen as the fields change.
        assertEquals("50", ((TextView) bid.findViewById(R.id.gridTotal)).getText().toString());
        // Two filled rows give 2 bids totalling 50.
        confirm(bid, "2", "50");
        waitUntil(() -> !backend.bidsOf("1", Backend.MAIN).isEmpty());
        settle();
        assertEquals("[128 20 close single_panna, 137 30 close single_panna]", kept(Backend.MAIN));
        // 1500 - 50 = 1450; the home counter shows a whole number, while the stored balance keeps
        // ".0".
        assertEquals("1450", MainActivity.textpoints.getText().toString());
        assertEquals("1450.0", Util.getBalance(bid));
    }

    @Test
    public void motorSPBid() {
        MainActivity home = signIn();
        PlaceBidActivity bid = openBid(home, "SUNRISE DAY", R.id.btnSP);
        ((Spinner) bid.findViewById(R.id.spinnerMotorDigit)).setSelection(4); // "3"
        type(bid, R.id.etMotorAmount, "10");
        settle();
        // Digit 3 yields 12 pannas at 10 each: 12 × 10 = 120.
        assertEquals("120", ((TextView) bid.findViewById(R.id.tvMotorTotal)).getText().toString());
        confirm(bid, "12", "120");
        waitUntil(() -> !backend.bidsOf("1", Backend.MAIN).isEmpty());
        settle();
        List<Backend.Bid> bids = backend.bidsOf("1", Backend.MAIN);
        assertEquals(12, bids.size());
        // Bids are stored in panna order from 120 to 689, in the open session unless close is
        // chosen.
        assertEquals("120 10 open single_panna", line(bids.get(0)));
        assertEquals("689 10 open single_panna", line(bids.get(11)));
        // 1500 - 120 = 1380.
        assertEquals("1380", MainActivity.textpoints.getText().toString());
        assertEquals("1380.0", Util.getBalance(bid));
    }

    @Test
    public void halfSangamBid() {
        MainActivity home = signIn();
        PlaceBidActivity bid = openBid(home, "NIGHT KING", R.id.btnHalfSangam);
        type(bid, R.id.etSangam1, "5");
        type(bid, R.id.etSangam2, "123");
        type(bid, R.id.etSangamPoints, "25");
        bid.findViewById(R.id.btnSangamAdd).performClick();
        confirm(bid, "1", "25");
        waitUntil(() -> !backend.bidsOf("1", Backend.MAIN).isEmpty());
        settle();
        Backend.Bid kept = backend.bidsOf("1", Backend.MAIN).get(0);
        // The digit 5 goes in digit, the close session is used, and the panna 123 is kept apart in
        // close_pana.
        assertEquals("5 25 close half_sangam", line(kept));
        assertEquals("123", kept.close_pana);
        // NIGHT KING is expected to carry game_id "4".
        assertEquals("4", kept.game_id);
        // 1500 - 25 = 1475.
        assertEquals("1475", MainActivity.textpoints.getText().toString());
        assertEquals("1475.0", Util.getBalance(bid));
    }

    // ------------------------------------------------------------ shared steps

    /** Taps the play button of a home row, then the game-type button, and opens the bid screen. */
    static PlaceBidActivity openBid(MainActivity home, String game, int typeButton) {
        RecyclerView games = home.findViewById(R.id.recycler_view);
        // The row is found by its title text, and its play button opens the game-type screen.
        row(games, R.id.tvTitle, game).findViewById(R.id.btnPlay).performClick();
        SelectGameActivity select = next(home, SelectGameActivity.class);
        select.findViewById(typeButton).performClick();
        return next(select, PlaceBidActivity.class);
    }

    /** The started screen that `from` asked for, started with the app's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric only records the started intent, so the screen is built here from the app's
        // own intent, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The rows of a list, all laid out, top to bottom. */
    static List<View> rows(RecyclerView list) {
        // The list is 1080 wide and may grow to 20000 tall, so it lays out every row instead of
        // only what fits on a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row of a list whose text view `textId` shows `text`. */
    static View row(RecyclerView list, int textId, String text) {
        for (View child : rows(list)) {
            TextView label = child.findViewById(textId);
            if (label != null && text.equals(label.getText().toString())) {
                return child;
            }
        }
        // The failure message lists every text in the list, which helps show what was there
        // instead.
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /** Submits, checks the confirmation's count and total, and taps its OK. */
    static void confirm(Activity screen, String count, String total) {
        // Submitting opens a confirmation dialog, and the bids are only sent when its OK is
        // tapped.
        screen.findViewById(R.id.btnSubmit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        assertEquals(count, ((TextView) dialog.findViewById(R.id.tvTotalBids)).getText().toString());
        assertEquals(total, ((TextView) dialog.findViewById(R.id.tvTotalBidAmount)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
    }

    static String line(Backend.Bid b) {
        // Digit, points, session and game type joined by spaces give a line such as "128 20 close
        // single_panna".
        return b.digit + " " + b.points + " " + b.play_type + " " + b.gametype;
    }

    String kept(String market) {
        // Collects user 1's bids in the given market, in stored order.
        List<String> out = new ArrayList<>();
        for (Backend.Bid b : backend.bidsOf("1", market)) {
            out.add(line(b));
        }
        return out.toString();
    }
}
