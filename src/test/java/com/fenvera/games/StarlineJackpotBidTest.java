/*
 * Follows one starline bid and one two-line jackpot bid from the home buttons through the game
 * list, the game-type screen and the bid screen to the confirmation dialog, reusing MainBidTest's
 * static helpers next, row, confirm and line. After confirming, each test waits until the backend
 * holds bids for user 1, then checks the stored lines in order, the game id they were filed under,
 * and that both MainActivity's shared textpoints view and the balance kept by Util dropped by the
 * bid total.
 */
package com.fenvera.games;

import static com.fenvera.games.MainBidTest.confirm;
import static com.fenvera.games.MainBidTest.line;
import static com.fenvera.games.MainBidTest.next;
import static com.fenvera.games.MainBidTest.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvera.backend.Backend;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.JackpotGamesActivity;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.PlaceBidJackpot;
import com.fenvera.games.activities.PlaceBidStarLine;
import com.fenvera.games.activities.SelectGameJackpot;
import com.fenvera.games.activities.SelectGameStarline;
import com.fenvera.games.activities.StarlineGamesActivity;

import org.junit.Test;

import java.util.List;

/** A starline bid and a jackpot bid, from the home buttons to the server's answer. */
public class StarlineJackpotBidTest extends AppTestBase {

    @Test
    public void starlineSinglePannaBid() {
        MainActivity home = signIn();
        home.findViewById(R.id.btnStarline).performClick();
        StarlineGamesActivity games = next(home, StarlineGamesActivity.class);
        // row picks the recycler row whose tvTitle shows this text, so the game is chosen by its
        // visible title rather than by position.
        row(games.findViewById(R.id.recycler_view), R.id.tvTitle, "STARLINE 12:00 PM")
                .findViewById(R.id.btnPlay).performClick();
        SelectGameStarline select = next(games, SelectGameStarline.class);
        select.findViewById(R.id.btnSinglePana).performClick();
        PlaceBidStarLine bid = next(select, PlaceBidStarLine.class);
        type(bid, R.id.etDigit, "128");
        type(bid, R.id.etPoints, "40");
        bid.findViewById(R.id.etAddBid).performClick();
        // The dialog must show one bid totalling 40 points before it is confirmed.
        confirm(bid, "1", "40");
        waitUntil(() -> !backend.bidsOf("1", Backend.STARLINE).isEmpty());
        // Waiting only proves the backend stored the bid; settle also lets the app apply the
        // answer before balances are read.
        settle();
        List<Backend.Bid> kept = backend.bidsOf("1", Backend.STARLINE);
        assertEquals(1, kept.size());
        assertEquals("128 40 12:00 PM single_panna", line(kept.get(0)));
        assertEquals("12", kept.get(0).game_id);
        // User 1 starts at 1500 (WithdrawalTest shows the untouched balance), so 1500 − 40 = 1460;
        // Util keeps it as a double, hence "1460.0" below.
        assertEquals("1460", MainActivity.textpoints.getText().toString());
        assertEquals("1460.0", Util.getBalance(bid));
        // After a successful submit the bid list is cleared, so the running total reads zero.
        assertEquals("0 Points", ((TextView) bid.findViewById(R.id.tvTotal)).getText().toString());
    }

    @Test
    public void jackpotSingleDigitBid() {
        MainActivity home = signIn();
        home.findViewById(R.id.btnJackpot).performClick();
        JackpotGamesActivity games = next(home, JackpotGamesActivity.class);
        row(games.findViewById(R.id.recycler_view), R.id.tvTitle, "JACKPOT 01:00 PM").performClick();
        SelectGameJackpot select = next(games, SelectGameJackpot.class);
        select.findViewById(R.id.btnSingleDigit).performClick();
        PlaceBidJackpot bid = next(select, PlaceBidJackpot.class);
        type(bid, R.id.etDigit, "7");
        type(bid, R.id.etPoints, "15");
        bid.findViewById(R.id.etAddBid).performClick();
        type(bid, R.id.etDigit, "3");
        type(bid, R.id.etPoints, "10");
        bid.findViewById(R.id.etAddBid).performClick();
        // Two lines, 15 + 10 = 25 points in all.
        confirm(bid, "2", "25");
        waitUntil(() -> !backend.bidsOf("1", Backend.JACKPOT).isEmpty());
        settle();
        List<Backend.Bid> kept = backend.bidsOf("1", Backend.JACKPOT);
        assertEquals(2, kept.size());
        // Bids are kept in the order they were added to the list.
        assertEquals("7 15 01:00 PM single_digit", line(kept.get(0)));
        assertEquals("3 10 01:00 PM single_digit", line(kept.get(1)));
        assertEquals("22", kept.get(0).game_id);
        // 1500 − 25 = 1475 on both the home view and the stored balance.
        assertEquals("1475", MainActivity.textpoints.getText().toString());
        assertEquals("1475.0", Util.getBalance(bid));
    }
}
