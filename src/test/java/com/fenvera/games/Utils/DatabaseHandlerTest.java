/*
 * Checks DatabaseHandler against the app's SQLite database under Robolectric, which gives each
 * test a fresh application and so an empty database. Notifications go in through addNode, and
 * their likstatus decides whether getUnseenCount counts them; updateSeenStatus marks every row
 * seen without removing any. The second test looks a message up through a stored field and flips
 * one frequests row by its id, reading the column back with raw SQL.
 */
package com.fenvera.games.Utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvera.games.models.VendorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stored notifications: opening the list marks them seen; messages and requests are found by their ids. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * Every field gets the tag as prefix so each row is distinguishable; only likstatus varies
     * meaningfully, "N" counting as unseen and "Y" as seen, as the counts below show.
     */
    private static VendorBean note(String tag, String seen) {
        VendorBean b = new VendorBean();
        b.setRank(tag + "rank");
        b.setCountry(tag + "country");
        b.setPopulation(tag + "population");
        b.setStats(tag + "stats");
        b.setFlag(tag + "flag");
        b.setUidno(tag + "uidno");
        b.setImage(tag + "image");
        b.setLikes(tag + "likes");
        b.setLikscount(tag + "likscount");
        b.setFollowstatus(tag + "followstatus");
        b.setEnttitle(tag + "enttitle");
        b.setComments(tag + "comments");
        b.setLikstatus(seen);
        return b;
    }

    @Test
    public void unseenCountDropsToZeroWhenTheListIsOpened() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getUnseenCount());
        db.addNode(note("a-", "N"));
        db.addNode(note("b-", "N"));
        db.addNode(note("c-", "Y"));
        // Two "N" rows and one "Y" row give two unseen.
        assertEquals(2, db.getUnseenCount());

        // FragNotifications: read the list, mark all seen, then count again for the badge
        assertEquals(3, db.getAllNotifications().size());
        // Marking seen changes status only; the row count stays three.
        db.updateSeenStatus();
        assertEquals(0, db.getUnseenCount());
        assertEquals(3, db.getAllNotifications().size());

        // a later notification is unseen again; a fresh handler sees the same rows
        db.addNode(note("d-", "N"));
        // A new handler on the same context reads the same database, so the count comes from
        // storage, not from one object's memory.
        assertEquals(1, new DatabaseHandler(RuntimeEnvironment.getApplication()).getUnseenCount());
    }

    @Test
    public void messagesAndRequestsAreFoundByTheirIds() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addNode(note("a-", "N"));
        db.addNode(note("b-", "N"));
        // Lookup matches the value set through setRank: only the second note has "b-rank".
        assertEquals(1, db.getAllMessages("b-rank").size());

        db.resetDatabase();
        ContentValues request = new ContentValues();
        request.put("UserId", "7");
        request.put("SeenStatus", "N");
        // The frequests row is inserted with raw ContentValues; getLastFreqId then returns that
        // row's id for the update below.
        db.getWritableDatabase().insert("frequests", null, request);
        String id = db.getLastFreqId();
        db.updateSeenSingle(id);
        SQLiteDatabase read = db.getReadableDatabase();
        // Reading SeenStatus back by ID confirms updateSeenSingle changed exactly that row to "Y".
        Cursor c = read.rawQuery("SELECT SeenStatus FROM frequests WHERE ID = ?", new String[]{id});
        c.moveToFirst();
        assertEquals("Y", c.getString(0));
        c.close();
    }
}
