/*
 * Drives MainActivity's sign-in form, its refusals and its log-out menu under Robolectric, using
 * AppTestBase's helpers (signIn, start, type, waitUntil, settle) and its backend field to see what
 * the server kept. Success is judged by three things together: the fragment_container holding
 * FragmenHome, the user id kept through Util, and a later launch skipping the form. Failures must
 * leave the etMobile form on screen and Util.isUserLoggedIn false. The last test writes the login
 * preference directly to check how a stored user with an empty id is treated.
 */
package com.fenvera.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.fragments.FragmenHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Signing in and out through the launcher. */
public class SignInTest extends AppTestBase {

    @Test
    public void signInReachesHomeAndKeepsTheUser() {
        MainActivity activity = signIn();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmenHome);
        // User "1" is the account signIn() uses; the device id the app computes must equal the one
        // the backend stored at sign-in, so both sides agree on the device.
        assertEquals("1", Util.getUserId(activity));
        assertEquals(Util.deviceId(activity), backend.user("1").device_id);
        // The next launch opens the home view straight away.
        MainActivity again = start(MainActivity.class);
        assertNotNull(again.findViewById(R.id.fragment_container));
        // The home layout has no etMobile field, so its absence shows the sign-in form was never
        // inflated on the second launch.
        assertNull(again.findViewById(R.id.etMobile));
    }

    @Test
    public void refusedSignInShowsTheServersMessage() {
        MainActivity activity = signInView("9000000001", "wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        // The server's answer arrives asynchronously, so the test polls until a toast exists
        // before reading its text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.etMobile));
        assertFalse(Util.isUserLoggedIn(activity));
    }

    @Test
    public void emptyFieldsAreToldAndNothingIsSent() {
        MainActivity activity = signInView("", "secret1");
        activity.findViewById(R.id.btnLogin).performClick();
        // The client checks the mobile number first and toasts, without sending anything.
        assertEquals("Please enter mobile number!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etMobile, "9000000001");
        type(activity, R.id.etPassword, "");
        activity.findViewById(R.id.btnLogin).performClick();
        // With the mobile filled, the password check is the one that fires.
        assertEquals("Please enter password!", ShadowToast.getTextOfLatestToast());
        // settle lets any queued work run, so an accidental request would have reached the backend
        // by the next check.
        settle();
        // A real sign-in sets the user's device_id, so it staying empty shows neither click
        // reached the server.
        assertEquals("", backend.user("1").device_id);
        assertNotNull(activity.findViewById(R.id.etMobile));
    }

    @Test
    public void logOutReturnsToSignInWithoutTheUser() {
        MainActivity activity = signIn();
        // clickMenuItem calls the options-menu handler as a tap on the log-out item would.
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertFalse(Util.isUserLoggedIn(activity));
        // Log-out finishes this activity and starts a new MainActivity; Robolectric only records
        // that intent, so the test launches it itself.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity fresh = start(MainActivity.class, next);
        assertNotNull(fresh.findViewById(R.id.etMobile));
        assertNull(fresh.findViewById(R.id.fragment_container));
    }

    /** A user kept with an empty id counts as signed out: the sign-in view. */
    @Test
    public void storedUserWithEmptyIdIsSignedOut() {
        Util.saveStringPreferences(org.robolectric.RuntimeEnvironment.getApplication(), Util.KEY_LOGIN_OBJ,
                "{\"user_id\":\"\",\"name\":\"Nobody\",\"balance\":\"100\"}");
        MainActivity activity = start(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.etMobile));
    }

    /**
     * Opens a fresh MainActivity and fills both fields without pressing login, leaving each test
     * to choose when to click.
     */
    private MainActivity signInView(String mobile, String password) {
        MainActivity activity = start(MainActivity.class);
        type(activity, R.id.etMobile, mobile);
        type(activity, R.id.etPassword, password);
        return activity;
    }
}
