package zensalio.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ads.BannerItem;
import app.ads.LookAdEntity;
import com.elreza.wmzw.db.MyDataBase;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private MyDataBase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void peopleAreAddedListedAndDeleted() {
        EntityDao dao = new EntityDaoImpl(db);
        dao.insert(new BannerItem(0, "Li", "1", "1990-1-2", "08:30"));
        dao.insert(new BannerItem(0, "Wang", "0", "1985-12-31", "23:00"));
        List<BannerItem> people = dao.getAll();
        assertEquals(2, people.size());
        BannerItem first = people.get(0);
        assertEquals("Li", first.getTitle());
        assertEquals("1990-1-2", first.getDate());
        assertEquals("08:30", first.getTime());
        assertEquals("1", first.summary);
        dao.delete(new BannerItem(first.type, null, null, null, null));
        people = dao.getAll();
        assertEquals(1, people.size());
        assertEquals("Wang", people.get(0).title);
    }

    @Test
    public void anIdTakenTwiceIsRefused() {
        EntityDao dao = new EntityDaoImpl(db);
        dao.insert(new BannerItem(7, "A", "1", "2000-1-1", "00:00"));
        try {
            dao.insert(new BannerItem(7, "B", "1", "2000-1-1", "00:00"));
        } catch (SQLiteConstraintException expected) {
            assertEquals(1, dao.getAll().size());
            return;
        }
        throw new AssertionError("a second row with id 7 was stored");
    }

    @Test
    public void theUnlockRowIsStoredAndUpdated() {
        LookAdDao dao = new LookAdDaoImpl(db);
        assertTrue(dao.getLookAdList().isEmpty());
        dao.insert(new LookAdEntity(0, "", "", "", 0, 0, 0));
        LookAdEntity row = dao.getLookAdList().get(0);
        row.setDate1("2026-12-16");
        row.setLookFlag1(1);
        dao.update(row);
        LookAdEntity read = dao.getLookAdList().get(0);
        assertEquals("2026-12-16", read.date1);
        assertEquals(1, read.lookFlag1);
        assertEquals(0, read.lookFlag3);
        assertEquals(1, dao.getLookAdList().size());
    }
}
