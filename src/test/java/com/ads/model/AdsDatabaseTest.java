/*
 * Checks that the ad-log database opens with the schema Room expects. Rows can be written and read
 * back, tables can be cleared, and a reopen passes the stored schema check. A pre-existing table
 * with a different column definition is rejected.
 */
package com.ads.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void opensWithTheAdLogSchema() {
        // allowMainThreadQueries lets the test open and query the database on the test thread.
        AdsDatabase database = Room.databaseBuilder(context, AdsDatabase.class, "ads.db").allowMainThreadQueries().build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // uid is left out so the autoincrement key assigns it; the first row in a fresh table gets
        // 1.
        db.execSQL("INSERT INTO AdLog (log_tag, log_str, log_time) VALUES ('admob', 'loaded', 1)");
        try (Cursor cursor = db.query("SELECT uid, log_tag, log_str, log_time FROM AdLog")) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getLong(0));
            assertEquals("loaded", cursor.getString(2));
        }
        // clearAllTables removes the rows but keeps the table, so the count query on the same
        // handle still runs and returns 0.
        database.clearAllTables();
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM AdLog")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
        database.close();

        // Reopening checks the stored identity hash against the _Impl's.
        database = Room.databaseBuilder(context, AdsDatabase.class, "ads.db").allowMainThreadQueries().build();
        database.getOpenHelper().getWritableDatabase();
        database.close();
    }

    @Test
    public void aTableOfAnotherShapeFailsValidation() {
        // Creates the database file directly before Room sees it, so Room must validate an
        // existing table instead of creating its own.
        SQLiteDatabase existing = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        // Matches the entity except that log_time may be null.
        existing.execSQL("CREATE TABLE AdLog (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, log_tag TEXT, log_str TEXT, log_time INTEGER)");
        existing.close();

        AdsDatabase database = Room.databaseBuilder(context, AdsDatabase.class, "old.db").allowMainThreadQueries().build();
        try {
            // Validation happens on the first open, not at build.
            database.getOpenHelper().getWritableDatabase();
            fail("a nullable log_time must not pass the schema check");
        } catch (IllegalStateException expected) {
            // The message names the table and the entity class whose schema did not match.
            assertTrue(expected.getMessage().contains("AdLog(com.ads.model.AdLog)"));
        }
    }
}
