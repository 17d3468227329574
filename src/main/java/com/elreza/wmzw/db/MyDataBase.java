/*
 * Keeps one process-wide Room database in wmzw.db, built on first use under double-checked
 * locking, and hands out its two DAOs. Main-thread queries are allowed, and the screens call the
 * DAOs directly on the UI thread. A create callback seeds the lookad table with one row that has
 * empty dates and zero flags.
 */
package com.elreza.wmzw.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.ads.BannerItem;
import app.ads.LookAdEntity;
import zensalio.dao.EntityDao;
import zensalio.dao.LookAdDao;

/**
 * The app's Room database: the saved people (table entity) and the daily unlock state (table lookad). The reading
 * screens read the first lookad row, so it is created with the database.
 */
@Database(entities = {BannerItem.class, LookAdEntity.class}, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {

    // volatile, so a thread that reads it outside the lock sees a fully built instance.
    private static volatile MyDataBase instance;

    public static MyDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (MyDataBase.class) {
                // Second check inside the lock stops two threads that both saw null from building
                // two databases.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MyDataBase.class, "wmzw.db")
                            .allowMainThreadQueries()
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    // Runs only when the file is first created, so an existing
                                    // database keeps its own row.
                                    db.execSQL("INSERT INTO `lookad` (`date1`,`date2`,`date3`,`lookFlag1`,`lookFlag2`,"
                                            + "`lookFlag3`) VALUES (?,?,?,?,?,?)", new Object[]{"", "", "", 0, 0, 0});
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract LookAdDao lookAdDao();

    public abstract EntityDao entityDao();
}
