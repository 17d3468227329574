/*
 * Turns a query Cursor into a single map from column name to typed value, and closes the cursor
 * once reading has started. cursorToMap checks the cursor, hands it to readRows, which walks every
 * row and merges each row map built by readRow into one result, and turns any failure into a
 * logged null.
 */
package zensalio.util3;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public abstract class CursorUtils {

    /**
     * Returns null for a null or already closed cursor, or when reading throws. Otherwise it
     * returns a map, which is empty when the cursor has no rows.
     */
    public static Map cursorToMap(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        try {
            return readRows(cursor);
        } catch (Throwable th) {
            Logger.logException("ResponseUtil", th);
            return null;
        } finally {
            // Close failures are caught and logged on their own so they cannot replace the value
            // already returned from the try or catch block.
            try {
                cursor.close();
            } catch (Throwable th2) {
                Logger.logException("ResponseUtil", th2);
            }
        }
    }

    /**
     * Rows are merged with putAll, so a column keeps the value from the last row where it is
     * non-null: rows {id=1} then {id=2} give {id=2}, while rows {id=1} then {id=null} keep {id=1}.
     */
    private static Map readRows(Cursor cursor) {
        Map hashMap = new HashMap();
        // An empty cursor never enters the loop and yields an empty map.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                hashMap.putAll(readRow(cursor));
            } while (cursor.moveToNext());
        }
        return hashMap;
    }

    private static Map readRow(Cursor cursor) {
        Map hashMap = new HashMap();
        for (String str : cursor.getColumnNames()) {
            int columnIndex = cursor.getColumnIndex(str);
            Object valueOf;
            // The codes match Cursor.FIELD_TYPE_INTEGER (1), FIELD_TYPE_FLOAT (2),
            // FIELD_TYPE_STRING (3) and FIELD_TYPE_BLOB (4). FIELD_TYPE_NULL (0) takes the default
            // branch.
            switch (cursor.getType(columnIndex)) {
                case 1:
                    valueOf = Long.valueOf(cursor.getLong(columnIndex));
                    break;
                case 2:
                    valueOf = Double.valueOf(cursor.getDouble(columnIndex));
                    break;
                case 3:
                    valueOf = cursor.getString(columnIndex);
                    break;
                case 4:
                    // The byte array is stored here, and continue skips the shared put below
                    // because valueOf is not assigned on this path.
                    hashMap.put(str, cursor.getBlob(columnIndex));
                    continue;
                default:
                    // null and unknown column types are skipped
                    continue;
            }
            hashMap.put(str, valueOf);
        }
        return hashMap;
    }
}
