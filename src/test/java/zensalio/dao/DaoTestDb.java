package zensalio.dao;

import androidx.room.RoomDatabase;

/** A Room database with the two tables the DAOs use; Room's builder finds DaoTestDb_Impl. */
public abstract class DaoTestDb extends RoomDatabase {
}
