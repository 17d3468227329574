/*
 * The first test writes an entity through toContentValues into an in-memory SQLite table and reads
 * it back with fromCursor. It checks the key, the expiry, the headers and the serialized data
 * list. The second test calls isExpired with explicit cache times and current times to fix where
 * expiry begins in three cache modes.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import zensalio.http.HttpHeaders;

/** The HTTP cache record: stored in a table row and read back, and its expiry rule per cache mode. */
@RunWith(RobolectricTestRunner.class)
public class CacheEntityTest {

    @Test
    public void storesAndReadsBackARow() {
        CacheEntity entity = new CacheEntity();
        entity.setKey("https://server.example/app/info");
        entity.setLocalExpire(1234L);
        HttpHeaders headers = new HttpHeaders();
        headers.put("ETag", "v1");
        entity.setResponseHeaders(headers);
        entity.setData(new java.util.ArrayList<>(Arrays.asList("a", "b")));
        entity.setValid(true);

        // create(null) gives an in-memory database, so nothing is left on disk between runs.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The column names must match the ones toContentValues writes and fromCursor reads.
        db.execSQL("CREATE TABLE cache (key TEXT, localExpire INTEGER, head BLOB, data BLOB)");
        db.insert("cache", null, CacheEntity.toContentValues(entity));
        try (Cursor cursor = db.rawQuery("SELECT * FROM cache", null)) {
            cursor.moveToFirst();
            CacheEntity read = CacheEntity.fromCursor(cursor);
            assertEquals("https://server.example/app/info", read.getKey());
            assertEquals(1234L, read.getLocalExpire());
            assertEquals("v1", read.getResponseHeaders().get("ETag"));
            assertEquals(Arrays.asList("a", "b"), read.getData());
            // valid was set to true but reads back false, so validity is not stored in the row.
            assertFalse(read.isValid());
        }
    }

    @Test
    public void expiresByModeAndCacheTime() {
        CacheEntity entity = new CacheEntity();
        entity.setLocalExpire(1000);
        // In DEFAULT mode with a cacheTime of 5000, the time 1000 is not expired but 1001 is, so
        // the cutoff is localExpire itself.
        assertFalse(entity.isExpired(CacheMode.DEFAULT, 5000, 1000));
        assertTrue(entity.isExpired(CacheMode.DEFAULT, 5000, 1001));
        // In this mode cacheTime counts: 1000 + 500 = 1500 is the last unexpired time, so 1500 is
        // not expired and 1600 is.
        assertTrue(entity.isExpired(CacheMode.FIRST_CACHE_THEN_REQUEST, 500, 1600));
        assertFalse(entity.isExpired(CacheMode.FIRST_CACHE_THEN_REQUEST, 500, 1500));
        // A cacheTime of -1 never expires in this mode, even at Long.MAX_VALUE.
        assertFalse(entity.isExpired(CacheMode.IF_NONE_CACHE_REQUEST, -1, Long.MAX_VALUE));
    }
}
