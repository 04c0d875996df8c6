/*
 * Keeps app data in a local SQLite database with four tables: contacts, messages, frequests and
 * notifications. Opening the helper creates only contacts and messages, and addNode also creates
 * messages if it is missing. Frequests and notifications exist only after resetDatabase has run,
 * so getLastFreqId, getLastNotifyId and updateSeenSingle need that call first, or SQLite throws
 * for the missing table. Message rows are written from VendorBean getters and read back into the
 * same setters by column position. The SeenStatus value 'N' links addNode, getUnseenCount and
 * updateSeenStatus.
 */
package com.fenvera.games.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvera.games.models.VendorBean;

import java.util.ArrayList;

/**
 * Each method opens the shared connection with getWritableDatabase; the ones that close it leave
 * the next call to reopen it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "MilnaaDB";
    private static final String TABLE_CONTACTS = "contacts";
    private static final String TABLE_FREQUEST = "frequests";
   private static  final String TABLE_NOTIFICATION="notifications";
    private static final String TABLE_MESSAGES = "messages";

    private static final String TABLE_NODE_USER = "node_user";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";
    private static final String KEY_ID = "ID";
    public static final String mypreference = "mypref";
    public static  long  lastIdFreq=0;
    public  static  long lastIdNotify=0;
    //=============Declare Variables=============
    SharedPreferences sharedpreferences;
    /**
     * Holds the context passed to the constructor.
     */
    Context ctx;
    Context context;
    /**
     * SQLiteOpenHelper calls onCreate the first time the file is opened, and onUpgrade when the
     * stored version is lower than DATABASE_VERSION.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because ID is declared INTEGER PRIMARY KEY, SQLite assigns a new increasing value when
        // an insert leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "AuthorName" + " VARCHAR," +
                "AvatarPath" + " VARCHAR," +
                "CreationDate" + " VARCHAR," +
                "ImagePath" + " VARCHAR," +
                "LikeStaus" + " VARCHAR," +
                "Title" + " VARCHAR);";
        db.execSQL(CREATE_CONTACTS_TABLE);
        // Column order matters here: getAllNotifications reads by index, from 0 for ID and 1 for
        // note_id up to 14 for IsAccepted.
        String CREATE_MESSAGES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + "(ID INTEGER PRIMARY KEY," +
                "note_id" + " VARCHAR," +
                "title" + " VARCHAR," +
                "message" + " VARCHAR," +
                "image_url" + " VARCHAR," +
                "expire_date" + " VARCHAR," +
                "posted_date" + " VARCHAR," +
                "guid" + " VARCHAR," +
                "buy_url" + " VARCHAR," +
                "couponcode" + " VARCHAR," +
                "discount" + " VARCHAR," +
                "type" + " VARCHAR," +
                "timestamp" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR);";
        db.execSQL(CREATE_MESSAGES_TABLE);


    }
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only contacts is dropped; onCreate uses IF NOT EXISTS, so an existing messages table
        // keeps its rows and columns.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }
    /**
     * Drops and rebuilds contacts, frequests and notifications as empty tables; messages is left
     * as it is.
     */
    public void resetDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FREQUEST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "AuthorName" + " VARCHAR," +
                "AvatarPath" + " VARCHAR," +
                "CreationDate" + " VARCHAR," +
                "ImagePath" + " VARCHAR," +
                "LikeStaus" + " VARCHAR," +
                "Title" + " VARCHAR);";
        db.execSQL(CREATE_CONTACTS_TABLE);
        // The frequests and notifications tables are created only here, never in onCreate.
        String CREATE_FRLIST = "CREATE TABLE IF NOT EXISTS " + TABLE_FREQUEST + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "UserFullName" + " VARCHAR," +
                 "ProfilePicture" + " VARCHAR," +
                "UserName" + " VARCHAR," +
                 "Country" + " VARCHAR," +
                "Gender" + " VARCHAR," +
                 "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR);";
        db.execSQL(CREATE_FRLIST);
        String CREATE_NTF_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "UserFullName" + " VARCHAR," +
                "ProfilePicture" + " VARCHAR," +
                "UserName" + " VARCHAR," +
                "Country" + " VARCHAR," +
                "Gender" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR);";
        db.execSQL(CREATE_NTF_LIST);
        // Closing here means the next caller reopens the database through getWritableDatabase.
        db.close();
    }
    public String addNode(VendorBean note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // IF NOT EXISTS makes this a no-op when the table already exists, so the insert below
        // always has a table to write to.
        String CREATE_MESSAGES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + "(ID INTEGER PRIMARY KEY," +
                "note_id" + " VARCHAR," +
                "title" + " VARCHAR," +
                "message" + " VARCHAR," +
                "image_url" + " VARCHAR," +
                "expire_date" + " VARCHAR," +
                "posted_date" + " VARCHAR," +
                "guid" + " VARCHAR," +
                "buy_url" + " VARCHAR," +
                "couponcode" + " VARCHAR," +
                "discount" + " VARCHAR," +
                "type" + " VARCHAR," +
                "timestamp" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR);";
        db.execSQL(CREATE_MESSAGES_TABLE);
        // Each getter goes into a fixed column, and getAllNotifications reads the same columns
        // back into the matching setters. For example, getRank goes into note_id, column 1, and is
        // read back with setRank(cursor.getString(1)).
        values.put("note_id", note.getRank());
        values.put("title", note.getCountry());
        values.put("message", note.getPopulation());
        values.put("image_url", note.getStats());
        values.put("expire_date", note.getFlag());
        values.put("posted_date", note.getUidno());
        values.put("guid", note.getImage());
        values.put("buy_url", note.getLikes());
        values.put("couponcode", note.getLikscount());
        values.put("discount", note.getFollowstatus());
        values.put("type", note.getEnttitle());
        values.put("timestamp", note.getComments());
        // The likstatus value becomes SeenStatus, and getUnseenCount counts a row only when it
        // equals 'N'.
        values.put("SeenStatus", note.getLikstatus());
        values.put("IsAccepted",  "");
        // Inserting Row
        long rowId = db.insert(TABLE_MESSAGES, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
        // SQLiteDatabase.insert returns -1 when the row could not be inserted, so the caller gets
        // the string "-1" in that case.
        return String.valueOf(rowId);
    }
    public ArrayList<VendorBean> getAllNotifications() {
        ArrayList<VendorBean> nodeslst = new ArrayList<VendorBean>();
        // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorts by ID from highest to lowest, so the most recently inserted row comes first.
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES + " ORDER BY " + KEY_ID + " DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VendorBean note = new VendorBean();
                note.setRank(cursor.getString(1));
                note.setCountry(cursor.getString(2));
                note.setPopulation(cursor.getString(3));
                note.setFlag(cursor.getString(5));
                note.setStats(cursor.getString(4));
                note.setUidno(cursor.getString(6));
                note.setImage(cursor.getString(7));
                note.setLikes(cursor.getString(8));
                note.setLikscount(cursor.getString(9));
                note.setFollowstatus(cursor.getString(10));
                note.setEnttitle(cursor.getString(11));
                note.setComments(cursor.getString(12));
                // The stored SeenStatus is not read back; every returned bean has likstatus "N".
                note.setLikstatus("N");
                // Adding note to list
                nodeslst.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return note list
        return nodeslst;
    }
    public ArrayList<VendorBean> getAllMessages(String noteId) {
        ArrayList<VendorBean> nodeslst = new ArrayList<VendorBean>();
        // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        // Gives the rows for one note_id in insertion order, oldest first.
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES + " WHERE note_id = ? ORDER BY " + KEY_ID + " ASC";
        // String.valueOf on a null noteId yields the text "null", which matches only rows whose
        // note_id holds that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(noteId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // This loop sets only nine bean fields; the rest stay as the VendorBean
                // constructor leaves them.
                VendorBean note = new VendorBean();
                note.setRank(cursor.getString(0));
                note.setCountry(cursor.getString(0));
                note.setPopulation(cursor.getString(1));
                note.setFlag(cursor.getString(2));
                note.setStats(cursor.getString(3));
                note.setUidno(cursor.getString(4));
                note.setImage(cursor.getString(5));
                note.setLikes(cursor.getString(6));
                note.setComments(cursor.getString(7));
                // Adding note to list
                nodeslst.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return note list
        return nodeslst;
    }
    /**
     * Returns the ID of the newest frequests row as text, or "" when the table is empty. For
     * example, with IDs 3, 5 and 9 the loop keeps overwriting and ends with "9".
     */
    public String getLastFreqId() {
        // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_FREQUEST + " ORDER BY " + KEY_ID + " ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last row holds the highest ID
        String lastId = "";
        if (cursor.moveToFirst()) {
            do {
                lastId = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lastId;
    }
    /**
     * Works like getLastFreqId, but on the notifications table.
     */
    public String getLastNotifyId() {
        // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " +TABLE_NOTIFICATION + " ORDER BY " + KEY_ID + " ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last row holds the highest ID
        String lastId = "";
        if (cursor.moveToFirst()) {
            do {
                lastId = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lastId;
    }
    /**
     * Loads every matching row just to count it; the result drops to 0 after updateSeenStatus.
     */
    public int getUnseenCount() {
        SQLiteDatabase db= this.getWritableDatabase(); //open database
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_MESSAGES+ " WHERE SeenStatus = 'N'", null);
        int count = c.getCount();  //get rows count from cursor
        c.close(); //close the cursor
        return count;
    }
    public void updateSeenStatus()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Marks every unseen message as seen in one statement.
        db.execSQL("UPDATE " +TABLE_MESSAGES +  " SET SeenStatus = 'Y'  WHERE SeenStatus = 'N'");
        db.close();
    }
    public void updateSeenSingle(String frId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The ID column has integer affinity, so a bound text value such as "5" is compared as the
        // number 5. An id that matches no row changes nothing.
        db.execSQL("UPDATE " +TABLE_FREQUEST +  " SET SeenStatus = 'Y'  WHERE " + KEY_ID + " = ?", new Object[]{String.valueOf(frId)});
        db.close();
    }
    /**
     * Returns true when a contacts row with this ID exists, then closes the database.
     */
    public boolean ifNoExists(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS + " WHERE ID = ?", new String[]{String.valueOf(id)});
        boolean exists = false;
        if ((cursor.getCount() > 0)) {
            exists = true;
        }
        cursor.close();
        db.close();
        return exists;
    }
    /**
     * Gives the same answer as ifNoExists, but fetches only the ID column and leaves the database
     * open.
     */
    public boolean ifExists(String id) {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        Cursor cursor = sqldb.query(TABLE_CONTACTS, new String[]{KEY_ID}, KEY_ID + "=?",
                new String[]{id}, null, null, null, null);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }
}
