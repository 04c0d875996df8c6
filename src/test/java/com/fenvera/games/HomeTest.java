/*
 * Checks the home view after sign-in: the games list of four markets, the balance, the slides, and
 * contact numbers taken from server settings. It also covers a games-list refusal that arrives
 * after the home view is destroyed, the notification list fed from the local DatabaseHandler
 * together with its toolbar badge, and the badge's upper cap. Server settings and local rows are
 * put in place before signIn, because the home view reads them while it starts.
 */
package com.fenvera.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvera.games.Utils.DatabaseHandler;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.fragments.FragNotifications;
import com.fenvera.games.models.VendorBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home view after sign-in and the notifications behind the toolbar bell. */
public class HomeTest extends AppTestBase {

    /** On a phone-sized screen the page scrolls and the games list lays out every market. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeShowsMarketsBalanceSlidesAndContactNumbers() {
        // The contact numbers must be in the settings before sign-in, since the home view shows
        // them when it loads.
        synchronized (backend) {
            backend.settings.put("mobile_number", "9000000222");
            backend.settings.put("whatsapp_number", "919000000333");
        }
        MainActivity activity = signIn();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Four markets are expected; with the phone-sized config all four rows are laid out, so
        // the child count matches too.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        settle();
        assertEquals(4, list.getChildCount());
        String games = texts(list);
        for (String name : new String[]{"SUNRISE DAY", "CITY NOON", "EVENING STAR", "NIGHT KING"}) {
            assertTrue(games, games.contains(name));
        }
        // The games list's balance, not the sign-in's "1500.0".
        assertEquals("1500", MainActivity.textpoints.getText().toString());
        // The view pager is expected to hold two slides.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewCallWhatsApp).getVisibility());
        assertEquals("9000000222", ((TextView) activity.findViewById(R.id.tvCall)).getText().toString());
        assertEquals("919000000333", ((TextView) activity.findViewById(R.id.tvWhatsApp)).getText().toString());
    }

    /** A refusal of the games list that arrives after the home view has closed is dropped. */
    @Test
    public void gamesRefusalAfterTheHomeViewClosedIsDropped() {
        signIn();
        synchronized (backend) {
            // The server holds its answer until the screen is gone.
            backend.users.remove("1");
            // The view asks again while the lock is held and is destroyed before the server can
            // answer.
            launcher.pause().resume();
            launcher.pause().stop().destroy();
        }
        settle();
        // A null toast means the late refusal showed nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsListRowsMarkThemSeenAndClearTheBadge() {
        // The rows go in before sign-in, so the badge counts both of them as unseen.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addNode(row("Result declared", "main"));
        db.addNode(row("Starline opens", "starline"));
        MainActivity activity = signIn();
        assertEquals(View.VISIBLE, MainActivity.tvNotifications.getVisibility());
        assertEquals("2", MainActivity.tvNotifications.getText().toString());

        activity.findViewById(R.id.viewNotifications).performClick();
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragNotifications);
        // Newest first: message over type.
        assertEquals("Starline opens\nstarline\nResult declared\nmain\n", texts(activity.findViewById(R.id.list)));
        // Opening the list marks every row seen, which leaves nothing to count and hides the
        // badge.
        assertEquals(0, db.getUnseenCount());
        assertEquals(View.GONE, MainActivity.tvNotifications.getVisibility());
    }

    @Test
    public void badgeCapsAtNinetyNine() {
        TextView badge = new TextView(RuntimeEnvironment.getApplication());
        badge.setVisibility(View.GONE);
        // 150 is over the cap, so the badge shows "99"; it also becomes visible although it
        // started GONE.
        Util.setupBadge(badge, 150);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99", badge.getText().toString());
    }

    private static VendorBean row(String message, String type) {
        VendorBean bean = new VendorBean();
        // setPopulation holds the message and setEnttitle its type, the two lines each row shows.
        bean.setPopulation(message);
        bean.setEnttitle(type);
        // "N" marks the row as unseen, which is what the badge counts.
        bean.setLikstatus("N");
        return bean;
    }
}
