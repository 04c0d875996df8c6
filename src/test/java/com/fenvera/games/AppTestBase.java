/*
 * Robolectric base that gives each test a local backend and points the app at it through the
 * base_url system property. Because the app's server answers arrive on the main looper, helpers
 * drive that looper: waitUntil polls for a condition, settle runs it for a fixed window, and type
 * advances its clock. signIn drives the launcher's sign-in form into the home view. start builds
 * any screen fully and then settles. bid seeds the backend's bid list directly, and texts flattens
 * a view tree into checkable text.
 */
package com.fenvera.games;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.fenvera.backend.Backend;
import com.fenvera.games.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Each test gets a fresh backend stand-in on a free loopback port, with base_url pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Created anew before each test and stopped after it, so bids and balances never leak from one
     * test into the next.
     */
    protected Backend backend;
    /** The launcher of the last sign-in, to drive its life cycle. */
    protected ActivityController<MainActivity> launcher;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Set after the backend starts, because baseUrl is known only once a port has been taken.
        System.setProperty("base_url", backend.baseUrl());
        // A phone has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so that a later test cannot reach a stopped server by mistake.
        System.clearProperty("base_url");
    }

    /** Runs the main looper until the condition holds (the app's server answers land there). */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 15-second deadline. Each pass costs at least the 20 ms sleep plus the idle, so a stuck
        // condition fails after roughly 15 s, not forever.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every task queued on the main looper, including answers that background threads
            // have posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked only after the condition, so a condition that holds at the deadline still
            // passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The sleep gives network threads time to reply before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the calls in flight finish: waits until the backend has been quiet for a while. */
    protected static void settle() {
        // A fixed 400 ms window that always runs to its end, idling about every 20 ms. It does not
        // watch the backend at all.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle handles whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the launcher's sign-in view and waits for the home view. */
    protected MainActivity signIn(String mobile, String password) {
        // setup takes the activity through create, start and resume, so the sign-in views exist
        // before they are typed into.
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = launcher.get();
        type(activity, R.id.etMobile, mobile);
        type(activity, R.id.etPassword, password);
        activity.findViewById(R.id.btnLogin).performClick();
        // The fragment container exists only once the home view is shown, which marks a successful
        // sign-in.
        waitUntil(() -> activity.findViewById(R.id.fragment_container) != null);
        // Lets the calls the home view makes on arrival finish, so tests start from a loaded home
        // screen.
        settle();
        return activity;
    }

    protected MainActivity signIn() {
        // The default account, which tests refer to as user "1" when they seed or read bids.
        return signIn("9000000001", "secret1");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fully resumes the screen, then settles so that its first server calls have landed before
        // the test inspects it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Types into a field, then lets a second pass (a PIN field reports a full PIN when its pop-in animation ends). */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Advancing the looper clock by a second runs delayed posts, such as the end of an
        // animation, that a plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A bid the server holds, of the given game, session or time, digit and status: 10 points, today. */
    protected Backend.Bid bid(String user, String market, String gameId, String type, String session, String digit,
                              String status) {
        // The game's name and time are copied from the backend's own game, so history titles match
        // what the app shows for that game.
        Backend.Game game = backend.game(market, gameId);
        Backend.Bid b = new Backend.Bid();
        b.user_id = user;
        b.market = market;
        b.game_id = gameId;
        b.name = game.name;
        b.time = game.time;
        b.gametype = type;
        b.play_type = session;
        b.digit = digit;
        b.show_digit = digit;
        b.open_pana = "";
        b.close_pana = "";
        b.points = "10";
        // Dated today, so bids fall within any "today" view.
        b.bid_date = backend.today();
        b.inserted_at = backend.today() + " 09:30:00";
        b.status = status;
        b.indexDigit = "";
        // Held while adding because the server's threads use the same list; tests also hold this
        // lock themselves to delay the server's answers.
        synchronized (backend) {
            backend.bids.add(b);
        }
        return b;
    }

    /** Every text that a view tree shows, one line each. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, so rows inside a GONE container add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, e.g. an empty field hinted
            // "Points" adds "[Points]\n". A field with neither text nor hint adds nothing.
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        // A TextView that is also a ViewGroup would give its own text and then its children's, in
        // depth-first order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
