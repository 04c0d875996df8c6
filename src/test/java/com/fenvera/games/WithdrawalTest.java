/*
 * Drives withdrawals on NewPaymentRequest, opened from the home view after a real sign-in, and
 * bank-detail updates on MyProfile. Each test checks the toast or on-screen text, then the
 * backend's FundRequest list and account balances to see what the server accepted. The server's
 * settings map sets the minimum amount and the withdrawal window; tests edit it under
 * synchronized(backend) before signing in, because the app takes its copy of the settings at
 * sign-in. openWithdrawal, withdraw and text keep the steps identical across tests.
 */
package com.fenvera.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvera.backend.Backend;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.MyProfile;
import com.fenvera.games.activities.NewPaymentRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** Withdrawals from the home view's "withdraw funds" button, and the profile's bank details they need. */
public class WithdrawalTest extends AppTestBase {

    @Test
    public void withdrawalIsKeptPendingAndTheAmountHeld() {
        // User 1 has 1500 and bank details, so this withdrawal should pass.
        NewPaymentRequest screen = openWithdrawal("9000000001", "secret1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewWithdrawal).getVisibility());
        // With no override the minimum from the settings is 500.
        assertEquals("Minimum withdrawal \u20B9500", text(screen, R.id.tvDepositMessage));
        withdraw(screen, "600");
        // A successful submit finishes the screen, so waiting for that means the server has
        // answered.
        waitUntil(screen::isFinishing);
        assertEquals("Withdrawal request of 600 submitted", ShadowToast.getTextOfLatestToast());
        Backend.FundRequest r = backend.requestsOf("1").get(0);
        // A fresh request keeps status 0 until it is handled.
        assertEquals("withdraw 600 0", r.type + " " + r.amount + " " + r.status);
        // 1500 − 600 = 900: the amount comes off the balance as soon as the request is kept.
        assertEquals(900, backend.user("1").balance);
    }

    /** User 2 has no bank details: the refusal opens the profile; once it is filled in, the same withdrawal passes. */
    @Test
    public void bankDetailsRefusalOpensProfileAndTheUpdateLetsTheWithdrawalPass() {
        NewPaymentRequest screen = openWithdrawal("9000000002", "secret2");
        withdraw(screen, "500");
        // The refusal is seen through its exact toast text, since waiting for any toast could
        // match an earlier one.
        waitUntil(() -> "Add your bank details in your profile first".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyProfile.class.getName(), next.getComponent().getClassName());
        // The withdrawal screen stays open behind the profile, so the same screen can retry later.
        assertFalse(screen.isFinishing());
        // No request is kept for a refusal.
        assertTrue(backend.requestsOf("2").isEmpty());

        // The intent recorded by Robolectric is launched by hand to reach MyProfile.
        MyProfile profile = start(MyProfile.class, next);
        assertEquals("Test User Two", text(profile, R.id.etName));
        type(profile, R.id.etName, "Test User 2");
        type(profile, R.id.etEmail, "two@example.com");
        type(profile, R.id.etBankAccount, "998877665544");
        type(profile, R.id.etIfsc, "BANK0009876");
        type(profile, R.id.etBankName, "Second Bank");
        profile.findViewById(R.id.btnSubmit).performClick();
        // A successful save finishes the profile screen.
        waitUntil(profile::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        Backend.Account two = backend.user("2");
        // A new MyProfile shows the new name as well, not only the backend.
        assertEquals("Test User 2", text(start(MyProfile.class), R.id.etName));
        assertEquals("Test User 2 two@example.com 998877665544 BANK0009876 Second Bank",
                two.name + " " + two.email + " " + two.bank_account + " " + two.ifsc + " " + two.bank_name);

        // The retry uses the original screen instance, which is still open.
        withdraw(screen, "500");
        waitUntil(screen::isFinishing);
        assertEquals("withdraw 500", backend.requestsOf("2").get(0).type + " " + backend.requestsOf("2").get(0).amount);
        // With the amount held as in the first test, user 2's balance of 500 leaves 0 after
        // withdrawing 500.
        assertEquals(0, backend.user("2").balance);
    }

    /**
     * The window comes from the settings stored at sign-in: a one-minute window two hours away is closed at any hour.
     * The server says so on opening; and when the server has opened since, the app's own check still refuses.
     */
    @Test
    public void withdrawalOutsideTheSettingsWindowIsRefused() {
        // Start and end are the same minute two hours ahead in 24-hour form, so the window is
        // closed whenever the test runs.
        String away = LocalTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("HH:mm"));
        setWindow(away, away);
        NewPaymentRequest closed = openWithdrawal("9000000001", "secret1");
        // The server reports the closed window when the screen opens: the form is hidden and
        // tvMessage states the range.
        waitUntil(() -> closed.findViewById(R.id.viewWithdrawal).getVisibility() == View.GONE);
        assertEquals("Withdrawals are closed now. They are open from " + away + " to " + away + ".", text(closed, R.id.tvMessage));

        // The server now allows the whole day, and a new screen opens without signing in again, so
        // the app still holds the old window from sign-in and its own check refuses.
        setWindow("00:00", "23:59");
        NewPaymentRequest screen = start(NewPaymentRequest.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewWithdrawal).getVisibility());
        withdraw(screen, "600");
        assertEquals("Withdrawal is only allowed between " + away + " and " + away, ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(screen.isFinishing());
        // Nothing reached the backend and user 1's balance is untouched.
        assertTrue(backend.requests.isEmpty());
        assertEquals(1500, backend.user("1").balance);
    }

    /** The minimum comes from the settings and is inclusive; an empty amount is asked for. Nothing below it is sent. */
    @Test
    public void withdrawalMinimumFollowsTheSettings() {
        synchronized (backend) {
            // Set before sign-in so the app receives 700 with its settings.
            backend.settings.put("minimum_withdrawal_amount", 700);
        }
        NewPaymentRequest screen = openWithdrawal("9000000001", "secret1");
        assertEquals("Minimum withdrawal \u20B9700", text(screen, R.id.tvDepositMessage));
        withdraw(screen, "");
        // An empty amount gets its own message before the minimum is checked.
        assertEquals("Please enter Amount!", ShadowToast.getTextOfLatestToast());
        withdraw(screen, "699");
        assertEquals("Minimum withdrawal should be \u20B9700", ShadowToast.getTextOfLatestToast());
        // An amount beyond the int range also gets the minimum message and is not sent.
        withdraw(screen, "99999999999");
        assertEquals("Minimum withdrawal should be \u20B9700", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(backend.requests.isEmpty());
        // Exactly the minimum passes, so the check is inclusive.
        withdraw(screen, "700");
        waitUntil(screen::isFinishing);
        assertEquals("700", backend.requestsOf("1").get(0).amount);
    }

    /**
     * Signs in as the given user, taps the home button, checks the recorded intent targets
     * NewPaymentRequest and launches it, since Robolectric records started activities without
     * opening them.
     */
    private NewPaymentRequest openWithdrawal(String mobile, String password) {
        MainActivity home = signIn(mobile, password);
        home.findViewById(R.id.btnWithdrawFunds).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewPaymentRequest.class.getName(), next.getComponent().getClassName());
        return start(NewPaymentRequest.class, next);
    }

    /**
     * Both ends of the window change under one lock, so the settings map never holds a
     * half-updated window.
     */
    private void setWindow(String start, String end) {
        synchronized (backend) {
            backend.settings.put("withdraw_start_time", start);
            backend.settings.put("withdraw_end_time", end);
        }
    }

    /**
     * Replaces the amount and submits, so one screen can be retried with new amounts.
     */
    private static void withdraw(NewPaymentRequest screen, String amount) {
        type(screen, R.id.etAmount, amount);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
