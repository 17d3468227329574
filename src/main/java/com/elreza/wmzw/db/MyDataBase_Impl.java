/*
 * Room's implementation of the database. The open helper's delegate creates or drops the entity
 * and lookad tables and forwards create and open events to the registered callbacks. MyDataBase's
 * seed row is inserted through that create path. The invalidation tracker watches both tables, and
 * each DAO is built on its first request and then reused.
 */
package com.elreza.wmzw.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import zensalio.dao.EntityDao;
import zensalio.dao.EntityDaoImpl;
import zensalio.dao.LookAdDao;
import zensalio.dao.LookAdDaoImpl;

/** MyDataBase in the form Room generates; Room's builder finds it by name. */
public final class MyDataBase_Impl extends MyDataBase {
    private volatile LookAdDao lookAdDao;
    private volatile EntityDao entityDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version and matches the @Database version.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `sex` TEXT, `date` TEXT, `time` TEXT)");
                // The lookFlag columns are NOT NULL integers, so every insert must supply them, as
                // the seed row does.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lookad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date1` TEXT, `date2` TEXT, `date3` TEXT, `lookFlag1` INTEGER NOT NULL, `lookFlag2` INTEGER NOT NULL, `lookFlag3` INTEGER NOT NULL)");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `entity`");
                db.execSQL("DROP TABLE IF EXISTS `lookad`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // These callbacks run after createAllTables, so the seed insert finds the lookad
                // table already present.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored before the tracker is set up on it and before the
                // callbacks' onOpen runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid with no message, so an existing file opens
                // without its tables being checked.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, "wmzw", "wmzw")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker reports changes to observers for these table names.
        return new InvalidationTracker(this, "entity", "lookad");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows but keeps the tables; the seeded lookad row goes too and is not
        // re-inserted, because onCreate does not run again.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `entity`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `lookad`");
    }

    @Override
    public LookAdDao lookAdDao() {
        // Built on the first call and reused afterwards.
        if (lookAdDao == null) {
            lookAdDao = new LookAdDaoImpl(this);
        }
        return lookAdDao;
    }

    @Override
    public EntityDao entityDao() {
        if (entityDao == null) {
            entityDao = new EntityDaoImpl(this);
        }
        return entityDao;
    }
}
