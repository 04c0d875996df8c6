/*
 * Seeds the test server with bids and fund requests, signs in as one of two users and opens a
 * history screen through the home menu's history page, then reads all the text in its list. A
 * request for user 2 with the amount 4321 is always added next to user 1's data, so its absence
 * from the list shows each screen is limited to the signed-in user. openFromHistory waits until
 * either the list or the empty-message view has text, because each screen fills itself from the
 * server after it starts.
 */
package com.fenvera.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvera.backend.Backend;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.NewPaymentRequest;
import com.fenvera.games.activities.PaymentRequestsActivity;
import com.fenvera.games.activities.TransactionsActivity;

import org.junit.Test;

/** The history screens reached from the home menu (FragHistory): transactions and fund requests as the server keeps them. */
public class HistoryListsTest extends AppTestBase {

    @Test
    public void transactionsListTheUsersBidsDepositsAndWithdrawals() {
        // A 75-point single-digit bid by user 1 on the main market; its line shows market name,
        // game type with spaces for underscores, digit, session and today's date.
        bid("1", Backend.MAIN, "1", "single_digit", "open", "7", "0").points = "75";
        // Status "1" shows as approved and "0" as pending, as the assertions below expect.
        addRequest("1", "deposit", "800", "GooglePay", "TXN9", "1");
        addRequest("1", "withdraw", "600", "Bank", "", "0");
        addRequest("2", "deposit", "4321", "Bank", "TXN2", "0");
        TransactionsActivity screen = openFromHistory("9000000001", "secret1", R.id.btnTransactionHistory, TransactionsActivity.class);
        String shown = texts(screen.findViewById(R.id.recycler_view));
        // Bids and withdrawals are listed with a minus sign and deposits with a plus sign.
        assertTrue(shown, shown.contains("BID\nSUNRISE DAY single digit 7 (OPEN) for " + backend.today()));
        assertTrue(shown, shown.contains("- \u20B9 75"));
        assertTrue(shown, shown.contains("DEPOSIT\nDeposit (GooglePay) approved"));
        assertTrue(shown, shown.contains("+ \u20B9 800"));
        assertTrue(shown, shown.contains("WITHDRAW\nWithdrawal pending"));
        assertTrue(shown, shown.contains("- \u20B9 600"));
        assertFalse(shown, shown.contains("4321"));
        // When rows exist, the empty-message view stays blank.
        assertEquals("", ((TextView) screen.findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void fundRequestsListTheUsersRequestsAndOfferANewOne() {
        // Statuses "1", "0" and "2" are expected to read Approved, Pending and Rejected.
        addRequest("1", "deposit", "800", "GooglePay", "TXN9", "1");
        addRequest("1", "withdraw", "600", "Bank", "", "0");
        addRequest("1", "deposit", "450", "PhonePe", "TXN7", "2");
        addRequest("2", "deposit", "4321", "Bank", "TXN2", "0");
        PaymentRequestsActivity screen = openFromHistory("9000000001", "secret1", R.id.btnFundHistory, PaymentRequestsActivity.class);
        String shown = texts(screen.findViewById(R.id.recycler_view));
        // A deposit row shows type and method, amount and transaction id on separate lines; the
        // withdrawal has no txn line because its id is empty.
        assertTrue(shown, shown.contains("DEPOSIT - GooglePay\n\u20B9 800\nTxn Id: TXN9"));
        assertTrue(shown, shown.contains("Approved"));
        assertTrue(shown, shown.contains("WITHDRAW - Bank\n\u20B9 600"));
        assertTrue(shown, shown.contains("Pending"));
        assertTrue(shown, shown.contains("DEPOSIT - PhonePe\n\u20B9 450\nTxn Id: TXN7"));
        assertTrue(shown, shown.contains("Rejected"));
        assertFalse(shown, shown.contains("4321"));

        // The toolbar's new-request action opens the new payment request screen.
        shadowOf(screen).clickMenuItem(R.id.action_new_lead);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPaymentRequest.class.getName(), next.getComponent().getClassName());
    }

    /** A user with nothing on the server is told so on both screens. */
    @Test
    public void emptyHistoriesSayNothingWasFound() {
        // The request belongs to user 1, so user 2, who has nothing, must get the empty message
        // and never another user's rows.
        addRequest("1", "deposit", "800", "GooglePay", "TXN9", "0");
        TransactionsActivity transactions = openFromHistory("9000000002", "secret2", R.id.btnTransactionHistory, TransactionsActivity.class);
        assertEquals("No Transactions Found!", ((TextView) transactions.findViewById(R.id.tvMsg)).getText().toString());
        // This screen is started directly and relies on the session left by the sign-in above.
        PaymentRequestsActivity requests = start(PaymentRequestsActivity.class);
        // The empty message arrives only after the server answers, hence the wait.
        waitUntil(() -> ((TextView) requests.findViewById(R.id.tvMsg)).getText().length() > 0);
        assertEquals("No Payment Requests Found!", ((TextView) requests.findViewById(R.id.tvMsg)).getText().toString());
    }

    /**
     * mobile and password pick the account, button is the history page's button and type is the
     * screen it must start.
     */
    private <T extends Activity> T openFromHistory(String mobile, String password, int button, Class<T> type) {
        MainActivity home = signIn(mobile, password);
        shadowOf(home).clickMenuItem(R.id.action_history);
        settle();
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = start(type, next);
        // Either outcome ends the wait: a message for an empty history, or rows in the list.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.tvMsg)).getText().length() > 0
                || texts(screen.findViewById(R.id.recycler_view)).length() > 0);
        return screen;
    }

    private void addRequest(String userId, String type, String amount, String depositType, String txnId, String status) {
        Backend.FundRequest r = new Backend.FundRequest();
        r.user_id = userId;
        r.type = type;
        r.amount = amount;
        r.deposit_type = depositType;
        r.txnId = txnId;
        r.status = status;
        // The date is today at a fixed time so every seeded request falls on the current day.
        r.date = backend.today() + " 09:30:00";
        // The server's request list is written under its lock.
        synchronized (backend) {
            backend.requests.add(r);
        }
    }
}
