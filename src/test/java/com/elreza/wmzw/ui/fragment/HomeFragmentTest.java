/*
 * Adds people through the Home tab of the main activity and follows them into the hub and today's
 * guide screens. addPerson fills the name, picks the date and time through the picker dialogs and
 * taps the footer to save, and tests then read rows back from the RecyclerView and from the
 * Room-style MyDataBase. The screen is fixed at 360×640 dp so the list rows are laid out and can
 * be read through their view holders. Deleting works through a long press and the dialog it opens.
 */
package com.elreza.wmzw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.db.MyDataBase;
import com.elreza.wmzw.ui.activity.AllActivity;
import com.elreza.wmzw.ui.activity.ShengxiaoActivity;
import com.elreza.wmzw.ui.activity.TodayZnActivity;
import com.elreza.wmzw.ui.activity.XingZuoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The people jobs from the app's start: the Home tab's list, the person's hub and today's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeFragmentTest {
    private StubServer server;
    private Activity main;
    private View home;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
        main = AppStarter.startToMain().get();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Keeps the view of the HomeFragment among the main activity's fragments; if none were
            // found, home would stay null.
            if (f instanceof HomeFragment) home = f.requireView();
        }
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    private void addPerson(String name, int year, int month, int day, int hour) {
        ((EditText) home.findViewById(R.id.search_edit)).setText(name);
        home.findViewById(R.id.second_option_layout).performClick();
        home.findViewById(R.id.search_text).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 5 is passed as 4.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.idle(10);
        home.findViewById(R.id.extra_text).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 30; only the hour differs between people.
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.idle(10);
        // Saving happens on footer_text; the idle gives the list time to update.
        home.findViewById(R.id.footer_text).performClick();
        AppStarter.idle(100);
    }

    private View row(int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addTwoPeopleThenDeleteOne() {
        // the first run made the reading screens' unlock row with the database
        assertEquals(1, MyDataBase.getInstance(main).lookAdDao().getLookAdList().size());
        addPerson("张三", 1990, 5, 12, 8);
        addPerson("李四", 1985, 11, 3, 23);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张三", text(row(0), R.id.tv_item_title));
        // The date shows as year-month-day with zero padding, so 1990, 5, 12 becomes 1990-05-12.
        assertEquals("1990-05-12", text(row(0), R.id.tv_item_subtitle));
        assertEquals("李四", text(row(1), R.id.tv_item_title));
        // The second stored person's summary field holds the value that the form's option
        // produced.
        assertEquals("女", MyDataBase.getInstance(main).entityDao().getAll().get(1).summary);

        row(0).performLongClick();
        // o00o0oo is the view in the long-press dialog that removes the person; afterwards both
        // the list and the database hold one person, who moves to row 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.o00o0oo).performClick();
        AppStarter.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李四", text(row(0), R.id.tv_item_title));
        assertEquals(1, MyDataBase.getInstance(main).entityDao().getAll().size());
    }

    @Test
    public void emptyNameIsRefused() {
        // A name of only spaces counts as empty: the toast shows and nothing is stored or listed.
        addPerson("  ", 1990, 5, 12, 8);
        assertEquals("请输入姓名~~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MyDataBase.getInstance(main).entityDao().getAll().size());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void hubPicksAnimalAndSignFromBirthData() {
        // 1984 is a rat year (year % 12 == 4); January 20 is the first day of Aquarius (10).
        addPerson("王五", 1984, 1, 20, 6);
        row(0).performClick();
        Activity all = AppStarter.follow(main).get();
        assertTrue(all instanceof AllActivity);
        // OooOOO0 starts ShengxiaoActivity and OooOOO starts XingZuoActivity; the -1 default makes
        // a missing index extra fail.
        all.findViewById(R.id.OooOOO0).performClick();
        Intent animal = shadowOf(all).getNextStartedActivity();
        assertEquals(ShengxiaoActivity.class.getName(), animal.getComponent().getClassName());
        assertEquals(0, animal.getIntExtra("index", -1));
        all.findViewById(R.id.OooOOO).performClick();
        Intent sign = shadowOf(all).getNextStartedActivity();
        assertEquals(XingZuoActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(10, sign.getIntExtra("index", -1));
    }

    @Test
    public void todaysGuideShowsForThePerson() throws InterruptedException {
        // 1992 is eight years after the rat year 1984, which gives the animal named in the title
        // below.
        addPerson("赵六", 1992, 7, 8, 14);
        row(0).performClick();
        Activity all = AppStarter.follow(main).get();
        all.findViewById(R.id.OooOO0O).performClick();
        Activity today = AppStarter.follow(all).get();
        assertTrue(today instanceof TodayZnActivity);
        TextView title = today.findViewById(R.id.todayZnTextView1);
        // The title is filled after the screen loads its data, so the test waits until it has any
        // text.
        AppStarter.await(() -> title.getText().length() > 0);
        // The title starts with the person's name and a space.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("赵六 "));
        assertTrue(title.getText().toString().contains("今日指南（属猴）"));
        assertTrue(((TextView) today.findViewById(R.id.todayZnTextView5)).getText().toString().startsWith("今日提醒："));
    }
}
