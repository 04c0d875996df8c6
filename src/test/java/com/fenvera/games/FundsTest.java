/*
 * Drives the add-points screen from end to end against the test server held in `backend`, and
 * checks what that server ends up storing as well as what the screen shows. Every test starts from
 * openAddPoints, which signs in as user 1 and follows the home view's add-funds button.
 * orderByCard submits the card form and returns the payment-page request, so a test can start that
 * page itself and hand its result back through receiveResult. Balances are checked against the
 * user's starting 1500. Steps that reach the server are followed by settle or waitUntil, because
 * its answers arrive asynchronously.
 */
package com.fenvera.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fenvera.backend.Backend;
import com.fenvera.games.activities.AddPointsActivity;
import com.fenvera.games.activities.IMBPaymentActivity;
import com.fenvera.games.activities.MainActivity;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** Adding points from the home view's "add funds" button: a paid screenshot, or a card payment page. */
public class FundsTest extends AppTestBase {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void screenshotDepositIsUploadedAndKeptPendingNotCredited() throws Exception {
        AddPointsActivity screen = openAddPoints();
        // btnDirect switches to the screenshot form; settle lets that form's views come up before
        // the upload button is looked up.
        screen.findViewById(R.id.btnDirect).performClick();
        settle();
        screen.findViewById(R.id.btnUploadScreenShot).performClick();
        // The upload button starts the image picker for a result, and the screen later matches the
        // returned image by this request code.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImagePicker.REQUEST_CODE, pick.requestCode);

        // The picker asks the system for an image; the person picks a small PNG.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        // The picker in turn asks the system for content; the test answers that request itself
        // with a file URI.
        Intent getContent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        // The PNG is written to the app's cache dir so the picker can read it through a plain file
        // URI.
        File png = new File(screen.getCacheDir(), "shot.png");
        Files.write(png.toPath(), PNG);
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Once it gets the system's answer, the picker finishes itself and holds the chosen image
        // as its result.
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        // Passing the picker's result back under the original request intent is what sets off the
        // screen's upload.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), picked);

        // The screenshot is expected as the third stored upload, and it is read at index 2.
        waitUntil(() -> backend.uploads.size() == 3);
        settle();
        Backend.Upload upload = backend.uploads.values().toArray(new Backend.Upload[0])[2];
        // The bytes are compared with the file the picker handed back, not with shot.png, because
        // the picker's result may point at a different path.
        assertArrayEquals(Files.readAllBytes(new File(picked.getData().getPath()).toPath()), upload.bytes);

        type(screen, R.id.etAmount, "500");
        type(screen, R.id.etTxnId, "UTR12345");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> backend.requestsOf("1").size() == 1);
        settle();
        Backend.FundRequest r = backend.requestsOf("1").get(0);
        // Joined with spaces, this means a deposit of 500 by Bank with the typed reference, status
        // 0 (pending) and the stored upload's name as its image.
        assertEquals("deposit 500 Bank UTR12345 0 " + upload.name,
                r.type + " " + r.amount + " " + r.deposit_type + " " + r.txnId + " " + r.status + " " + r.image);
        // The balance stays at 1500, because a screenshot deposit only records a request and
        // credits nothing.
        assertEquals(1500, backend.user("1").balance);
        assertEquals("Deposit request of 500 submitted. Points are added once it is approved.", ShadowToast.getTextOfLatestToast());
        // After a successful submit the amount field is cleared.
        assertEquals("", ((EditText) screen.findViewById(R.id.etAmount)).getText().toString());
    }

    @Test
    public void cardPaymentPageLeftUnpaidIsNotCompleted() {
        AddPointsActivity screen = openAddPoints();
        ShadowActivity.IntentForResult pay = orderByCard(screen, "700");
        Backend.Order order = backend.orders.get(pay.intent.getStringExtra("order_id"));
        // The card order is stored unpaid for user 1 with the typed amount, and the page URL is
        // the server's pay path carrying that order id.
        assertEquals("1 700 false", order.user_id + " " + order.amount + " " + order.paid);
        assertEquals(backend.baseUrl() + "pay?order_id=" + order.order_id, pay.intent.getStringExtra("payment_url"));

        // Robolectric only records started activities, so the test launches the payment page from
        // the captured intent.
        IMBPaymentActivity page = start(IMBPaymentActivity.class, pay.intent);
        assertEquals(pay.intent.getStringExtra("payment_url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page is left through the toolbar's home button without paying; its result then goes
        // back to the add-points screen as a real return would.
        shadowOf(page).clickMenuItem(android.R.id.home);
        waitUntil(page::isFinishing);
        shadowOf(screen).receiveResult(pay.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
        // Neither a credit nor a fund request comes from an unpaid card order.
        assertEquals(1500, backend.user("1").balance);
        assertTrue(backend.requestsOf("1").isEmpty());
    }

    @Test
    public void cardPaymentPaidIsCompletedAndCredited() {
        AddPointsActivity screen = openAddPoints();
        ShadowActivity.IntentForResult pay = orderByCard(screen, "700");
        IMBPaymentActivity page = start(IMBPaymentActivity.class, pay.intent);
        // The order is marked paid on the server before the page closes, and on back the page is
        // expected to finish with result code 100.
        assertTrue(backend.markOrderPaid(pay.intent.getStringExtra("order_id")));
        page.onBackPressed();
        waitUntil(page::isFinishing);
        assertEquals(100, shadowOf(page).getResultCode());
        shadowOf(screen).receiveResult(pay.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
        assertEquals("Payment Successful! Balance will be updated shortly.", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.etAmount)).getText().toString());
        // 1500 + 700 = 2200.
        assertEquals(2200, backend.user("1").balance);
    }

    /** The screenshot form's own checks: nothing reaches the server until amount (at least 400) and reference are given. */
    @Test
    public void screenshotFormChecksAmountMinimumAndReference() {
        AddPointsActivity screen = openAddPoints();
        screen.findViewById(R.id.btnDirect).performClick();
        settle();
        // The reference is filled but the amount is empty, so the amount check fails first.
        type(screen, R.id.etTxnId, "UTR1");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter Amount!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etAmount, "399");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Minimum deposit should be \u20B9400", ShadowToast.getTextOfLatestToast());
        // " 400 " passes the minimum, which shows the amount is trimmed before the check; a
        // reference of a single space counts as empty.
        type(screen, R.id.etAmount, " 400 ");
        type(screen, R.id.etTxnId, " ");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter transaction referance id!", ShadowToast.getTextOfLatestToast());
        // settle flushes any pending work, so an empty request list proves none of the three
        // refused submits reached the server.
        settle();
        assertTrue(backend.requests.isEmpty());
        type(screen, R.id.etTxnId, "UTR1");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> backend.requestsOf("1").size() == 1);
        // The stored amount is "400" with the spaces removed.
        assertEquals("400", backend.requestsOf("1").get(0).amount);
    }

    /** A UPI app's success that the server can't be told of says so: the person has paid. */
    @Test
    public void upiPaymentThatCannotBeRecordedSaysSo() {
        AddPointsActivity screen = openAddPoints();
        // The UPI fragment is the one shown in the fragment container when the screen opens.
        Fragment upi = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With the server stopped, recording the payment has to fail.
        backend.stop();
        // The fragment's result is called directly with a success response, as a UPI app would
        // return it.
        upi.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Connection error. Payment UPI"));
    }

    /** The card form takes its minimum from the server's settings: below it no order is made, at it one is. */
    @Test
    public void cardFormMinimumFollowsTheSettings() {
        // Settings are written under the server's lock, like every other direct write to `backend`
        // in these tests.
        synchronized (backend) {
            backend.settings.put("minimum_deposit_amount", 1000);
        }
        AddPointsActivity screen = openAddPoints();
        type(screen, R.id.etAmount, "999");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Minimum deposit should be \u20B91000", ShadowToast.getTextOfLatestToast());
        settle();
        // 999 is one below the 1000 minimum, so no order may exist.
        assertTrue(backend.orders.isEmpty());
        // At exactly 1000 an order is made, and it is stored with amount "1000".
        assertEquals("1000", backend.orders.get(orderByCard(screen, "1000").intent.getStringExtra("order_id")).amount);
    }

    private AddPointsActivity openAddPoints() {
        // signIn without arguments uses the account the tests refer to as user "1".
        MainActivity home = signIn();
        home.findViewById(R.id.btnAddFunds).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPointsActivity.class.getName(), next.getComponent().getClassName());
        return start(AddPointsActivity.class, next);
    }

    /** Submits the card form and returns the payment page it starts. */
    private ShadowActivity.IntentForResult orderByCard(AddPointsActivity screen, String amount) {
        type(screen, R.id.etAmount, amount);
        screen.findViewById(R.id.btnSubmit).performClick();
        // The list of started screens also holds the add-points screen itself (started with request code -1).
        waitUntil(() -> shadowOf(screen).peekNextStartedActivityForResult().requestCode != -1);
        ShadowActivity.IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(IMBPaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        // An empty order id would mean the page was started without a real order.
        assertFalse(pay.intent.getStringExtra("order_id").isEmpty());
        return pay;
    }
}
