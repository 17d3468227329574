/*
 * Checks three reading screens against pages fetched straight from the local server with Jsoup.
 * Each test opens a screen through the app's UI and waits for its text to fill. It then compares
 * chosen views with the same elements selected from the fetched HTML. Each screen also shows a
 * gate view over part of the reading. Tapping the gate's button with no ad loaded hides the gate
 * and writes today's date and a flag of 1 into one pair of fields in the first look-ad row.
 * Reopening the screen the same day keeps the gate hidden. The last test covers a sign with no
 * page and a stopped server.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.databinding.ActivityAllBinding;
import com.elreza.wmzw.databinding.ActivityShengxiaoBinding;
import com.elreza.wmzw.databinding.ActivityXingzuoBinding;
import com.elreza.wmzw.databinding.ActivityZwdpBinding;
import com.elreza.wmzw.db.MyDataBase;
import com.elreza.wmzw.ui.fragment.FindFragment;
import com.elreza.wmzw.ui.fragment.ThreeFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.BannerItem;
import app.ads.LookAdEntity;
import stubs.server.StubServer;

/** The readings: a sign from the Find and Three grids, a person's Zi Wei chart, each behind the daily ad unlock. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {
    private StubServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
        base = System.getProperty("wmzw.server");
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    @Test
    public void animalFromTheFindGridShowsItsReadingAndUnlocksForTheDay() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // Tab 1 of the pager holds FindFragment. Its cell 2 is the third animal, so the page for
        // sx=3 is the one the screen should match; the 虎 check below ties the two together.
        ActivityShengxiaoBinding b = (ActivityShengxiaoBinding) tapGrid(main, 1, FindFragment.class, R.id.recycler_view, 2).binding;
        // The test reads the page itself, separately from the app's own fetch, so both must be
        // served identical HTML for the comparisons to hold.
        Document page = Jsoup.connect(base + "/gratis/animal/result.php?sx=3&m=0").get();
        // The screen's text appears only after its fetch completes, so the test waits on view 21
        // before reading any other view.
        AppStarter.await(() -> b.shengxiaoTextView21.getText().length() > 0);
        assertEquals(page.select("span.dyun").text(), b.shengxiaoTextView21.getText().toString());
        assertTrue(b.shengxiaoTextView21.getText().toString().contains("虎"));
        assertEquals(page.select("div.leftzde li").get(0).text(), b.shengxiaoTextView02.getText().toString());
        TextView[] tabs = {b.shengxiaoTextView01, b.shengxiaoTextView06, b.shengxiaoTextView11, b.shengxiaoTextView15};
        TextView[] panels = {b.shengxiaoTextView02, b.shengxiaoTextView07, b.shengxiaoTextView12, b.shengxiaoTextView16};
        // Each of the four tabs pairs with its own panel. Every panel must begin with "属虎", then
        // that tab's own label, then "：".
        for (int i = 0; i < 4; i++) {
            assertTrue("each tab shows its own aspect", panels[i].getText().toString().startsWith("属虎" + tabs[i].getText() + "："));
        }
        // Indexes 32 and 3 pick single elements out of the page's long lists; the screen must show
        // exactly those.
        assertEquals(page.select("dd.yueyun>p").get(32).text(), b.shengxiaoTextView20.getText().toString());
        assertEquals(page.select("td.jianwenzi").get(3).text(), b.shengxiaoTextView63.getText().toString());

        // On a first open no unlock is recorded for today, so the gate is shown.
        AppStarter.await("the gate is up on a first open", () -> b.shengxiaoRelativeLayout1.getVisibility() == View.VISIBLE);
        // The gate must be at least as tall as the locked reading, so no part of that reading
        // shows around it.
        assertCovers(b.shengxiaoRelativeLayout1);
        b.shengxiaoImageView2.performClick();
        AppStarter.await("no ad loads, so the failure path opens the gate",
                () -> b.shengxiaoRelativeLayout1.getVisibility() == View.GONE);
        // The unlock record may land after the gate hides, so date2 and lookFlag2 are polled
        // rather than read once.
        AppStarter.await(() -> today().equals(row().date2) && row().lookFlag2 == 1);

        // reopen the same sign the same day: the gate stays open
        ActivityShengxiaoBinding again = (ActivityShengxiaoBinding) tapGrid(main, 1, FindFragment.class, R.id.recycler_view, 2).binding;
        // 500 ms gives the reopened screen time to read the table and act on it; the await then
        // confirms the gate stays hidden.
        AppStarter.idle(500);
        AppStarter.await(() -> again.shengxiaoRelativeLayout1.getVisibility() == View.GONE);
    }

    @Test
    public void signFromTheThreeGridShowsItsHoroscopeAndUnlocksForTheDay() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // Tab 2 holds ThreeFragment. Its cell 4 opens the sign whose daily page uses iAstro=4 and
        // whose heading begins with "狮子座" and today's date.
        ActivityXingzuoBinding b = (ActivityXingzuoBinding) tapGrid(main, 2, ThreeFragment.class, R.id.recyclerView, 4).binding;
        // astrotime must be today's date in yyyy-MM-dd form, so the fetched page is the same one
        // the screen asks for.
        Document page = Jsoup.connect(base + "/gratis/astro/daily.php?iAstro=4&astrotime=" + today() + "&iType=0").get();
        AppStarter.await(() -> b.dataLabel20.getText().length() > 0);
        assertEquals(page.select("div.xxk_k1_left_wz01").get(0).text(), b.dataLabel2.getText().toString());
        assertTrue(b.dataLabel2.getText().toString().startsWith("狮子座" + today()));
        assertEquals(page.select("div.xxk_k1_left_wz01").get(8).text(), b.dataLabel20.getText().toString());
        // dataLabel5 holds only the third space-separated word of the second block. For example,
        // from "a b c d" it would hold "c".
        assertEquals(page.select("div.xxk_k1_left_wz01").get(1).text().split(" ")[2], b.dataLabel5.getText().toString());
        AppStarter.await("Glide shows the page's icons", () -> b.signIcon1.getDrawable() != null);
        b.dataLabel8.performClick(); // the second panel's icons load once it is shown
        AppStarter.await(() -> b.signIcon11.getDrawable() != null);

        AppStarter.await(() -> b.rowOne.getVisibility() == View.VISIBLE);
        assertCovers(b.rowOne);
        // Here signIcon6 is the gate's button. The same no-ad path records the unlock in date3 and
        // lookFlag3.
        b.signIcon6.performClick();
        AppStarter.await(() -> b.rowOne.getVisibility() == View.GONE);
        AppStarter.await(() -> today().equals(row().date3) && row().lookFlag3 == 1);

        ActivityXingzuoBinding again = (ActivityXingzuoBinding) tapGrid(main, 2, ThreeFragment.class, R.id.recyclerView, 4).binding;
        AppStarter.idle(500);
        AppStarter.await(() -> again.rowOne.getVisibility() == View.GONE);
    }

    @Test
    public void personsZiWeiChartFollowsTheBirthDataAndUnlocksForTheDay() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // The person's name, sex, birth date and birth time travel as a BannerItem extra. Tapping
        // AllActivity's third card opens the chart screen with them.
        main.startActivity(new Intent(main, AllActivity.class)
                .putExtra("bean", new BannerItem(0, "李明", "男", "1990-05-12", "08:30")));
        Activity all = AppStarter.follow(main).get();
        ((ActivityAllBinding) ((AllActivity) all).binding).cardThird.performClick();
        ZwdpActivity zwdp = (ZwdpActivity) AppStarter.follow(all).get();
        ActivityZwdpBinding b = (ActivityZwdpBinding) zwdp.binding;
        // How the birth data map into the query: the month keeps its leading zero, "08:30" becomes
        // iHour=8 with the minutes dropped, and sex and name go as given.
        String query = ".php?iYear=1990&iMonth=05&iDay=12&iHour=8&iSex=男&NickData=李明";
        Document chart = Jsoup.connect(base + "/gratis/rshndzwmp/result01" + query).get();
        AppStarter.await(() -> b.getLinkText().getText().length() > 0);
        assertEquals(chart.select("div.BOX").get(0).select("div.LT01").text(), b.getActionText().getText().toString());
        // Box 0's LT01 block and box 11's YEAR block are checked separately from the link text.
        assertEquals(chart.select("div.BOX").get(11).select("div.YEAR").text(), b.getCountText().getText().toString());
        assertEquals(chart.select("p.ZIWEI_C_t05").get(0).text(), b.getLinkText().getText().toString());
        // The birth data must appear in the chart text in the page's own date and hour form.
        assertTrue(b.getLinkText().getText().toString().contains("1990年5月12日辰时"));

        // the 夫妻宫 tab reads page 3 into its section
        RecyclerView tabs = b.recyclerView;
        // The idle lets the tab list lay out its holders before position 2 is looked up.
        AppStarter.idle(100);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third tab reads result03 with the same query as the first page.
        Document spouse = Jsoup.connect(base + "/gratis/rshndzwmp/result03" + query).get();
        AppStarter.await(() -> b.getExtraText15().getText().length() > 0);
        assertEquals("你的夫妻宫主星:" + spouse.select("span.ti03").text(), b.getExtraText7().getText().toString());
        assertEquals(spouse.select("td.tx02").get(0).text(), b.getExtraText12().getText().toString());
        // After switching tabs, the tab row stays visible and the header is hidden.
        assertEquals(View.VISIBLE, b.getTabLayout().getVisibility());
        assertEquals(View.GONE, b.getHeaderLayout().getVisibility());

        AppStarter.await(() -> b.getTopLayout().getVisibility() == View.VISIBLE);
        // On this screen backImage is the gate's button, and the unlock is recorded in date1 and
        // lookFlag1.
        b.backImage.performClick();
        AppStarter.await(() -> b.getTopLayout().getVisibility() == View.GONE);
        AppStarter.await(() -> today().equals(row().date1) && row().lookFlag1 == 1);
        ((ActivityAllBinding) ((AllActivity) all).binding).cardThird.performClick();
        ActivityZwdpBinding again = (ActivityZwdpBinding) ((ZwdpActivity) AppStarter.follow(all).get()).binding;
        AppStarter.idle(500);
        AppStarter.await(() -> again.getTopLayout().getVisibility() == View.GONE);
    }

    @Test
    public void unknownSignAndFailingPageLeaveTheLayoutText() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // a sign index past the twelve: the site has no such page, the fetch fails and nothing is filled in
        main.startActivity(new Intent(main, XingZuoActivity.class).putExtra("index", 12));
        XingZuoActivity xingzuo = (XingZuoActivity) AppStarter.follow(main).get();
        ActivityXingzuoBinding x = (ActivityXingzuoBinding) xingzuo.binding;
        // The layout's own text is captured now, before any fetch could change it.
        CharSequence before = x.dataLabel2.getText();
        // The gate still shows even when nothing loads.
        AppStarter.await(() -> x.rowOne.getVisibility() == View.VISIBLE);
        AppStarter.idle(500);
        assertEquals(before.toString(), x.dataLabel2.getText().toString());
        // When the page fails, no sign icon is loaded.
        assertEquals(null, x.signIcon1.getDrawable());

        // the page can't be had: the animal's reading keeps the layout's text
        server.stop();
        // A new server takes the old one's place so tearDown still has a server to stop. The cell
        // opened next still gets no page.
        server = StubServer.start(0);
        ActivityShengxiaoBinding s = (ActivityShengxiaoBinding) tapGrid(main, 1, FindFragment.class, R.id.recycler_view, 0).binding;
        AppStarter.idle(1000);
        // View 21 stays empty, while image view 3 keeps the drawable it already has without the
        // page.
        assertEquals("", s.shengxiaoTextView21.getText().toString());
        assertNotNull(s.shengxiaoImageView3.getDrawable());
    }

    /** Shows the tab's page, taps the grid cell and returns the reading screen it opens. */
    private static com.elreza.wmzw.base.activity.BaseActivity tapGrid(Activity main, int tab,
                                                                        Class<? extends Fragment> type, int list, int cell) {
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        AppStarter.idle(200);
        Fragment grid = null;
        // Picks the fragment of the given class among those the activity's fragment manager holds.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) grid = f;
        }
        RecyclerView cells = grid.requireView().findViewById(list);
        cells.findViewHolderForAdapterPosition(cell).itemView.performClick();
        // Returned as BaseActivity so callers can read its binding field and cast it to the
        // screen's own binding class.
        return (com.elreza.wmzw.base.activity.BaseActivity) AppStarter.follow(main).get();
    }

    /** The gate, once laid out, is as high as the locked reading beside it. */
    private static void assertCovers(View gate) {
        AppStarter.idle(100);
        // The locked reading is taken to be the first child of the gate's parent.
        View locked = ((android.view.ViewGroup) gate.getParent()).getChildAt(0);
        assertTrue(gate.getHeight() + " over " + locked.getHeight(), locked.getHeight() > 0 && gate.getHeight() >= locked.getHeight());
    }

    private static String today() {
        // Local date in yyyy-MM-dd, the form the look-ad date fields are compared against.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static LookAdEntity row() {
        // Only the first row of the look-ad table is read; the tests find all three date and flag
        // pairs in that single row.
        return MyDataBase.getInstance(RuntimeEnvironment.getApplication()).lookAdDao().getLookAdList().get(0);
    }
}
