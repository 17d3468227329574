/*
 * Exercises TemplateEngine on a card template from TemplateExample and on small inline JSON
 * templates. build installs the example, wires an Actions listener that logs each fired action,
 * builds the root ViewHost with user data and lays it out. Tests then look widgets up by template
 * id through findById. Timers, delayed actions, keyframe animations and banner auto play advance
 * only as the main looper is idled, with Choreographer frames paused at 16 ms steps, so every
 * time-based assert rests on idle.
 */
package zensalio.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import zensalio.banner.PageBannerView;
import zensalio.example.TemplateExample;
import zensalio.widget.BannerView;
import zensalio.feed.FeedContainer;
import zensalio.feed.FeedItem;
import zensalio.flex.FlexContainer;
import zensalio.flex.FlexLayout;
import zensalio.image.ImageWidget;
import zensalio.layout2.ViewHost;

@RunWith(RobolectricTestRunner.class)
public class TemplateEngineTest {

    private Application app;
    private TemplateExample.Actions actions;
    private TemplateEngine engine;
    private ViewHost root;

    @Before
    public void build() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Animation frames follow the test's clock instead of running ahead of it.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // install runs before the engine and Actions are created, since both are built after it
        // and rely on what it sets up.
        TemplateExample.install(app);
        engine = new TemplateEngine(app);
        actions = new TemplateExample.Actions(app);
        // The listener is set before building, so triggers started during the build already report
        // to actions.
        engine.setEventListener(actions);
        root = engine.buildWithSubTemplates(TemplateExample.readTemplate("card.json"),
                TemplateExample.user("Ann", false, "missing.png"), null);
        // The tree is measured and laid out here, so sizes such as the button's width are real
        // values in the tests.
        TemplateExample.layout(root.getView());
    }

    /**
     * Reads the current text of the TextView with the given template id. It fails with a cast
     * error if that widget is not a text view.
     */
    private String text(String id) {
        return ((TextView) root.findById(id).getView()).getText().toString();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void buildsTheWidgetTreeWithTheTemplateAttributes() {
        float density = app.getResources().getDisplayMetrics().density;
        assertTrue(root instanceof FlexContainer);
        FlexLayout flex = (FlexLayout) root.getView();
        assertEquals(4, flex.getChildCount());
        assertEquals(2, flex.getFlexDirection()); // column
        assertEquals(2, flex.getAlignItems()); // center
        assertTrue(root.findById("avatar").getView() instanceof ImageWidget);
        // the rating draws its stars from the library's star drawable
        ViewGroup highStars = (ViewGroup) ((ViewGroup) root.findById("rating").getView()).getChildAt(1);
        assertNotNull(((ImageView) highStars.getChildAt(0)).getDrawable());

        View button = root.findById("go").getView();
        assertEquals(flex.getChildAt(2), button);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        // Template sizes are in dp. With density 1.0, 160 gives 160 px, and the (int) cast drops
        // any fraction.
        assertEquals((int) (160 * density), params.width);
        assertEquals((int) (12 * density), params.topMargin);
        assertEquals((int) (160 * density), button.getWidth());
        // The button background is a GradientDrawable whose fill color comes from the template.
        assertEquals(0xFF1E88E5, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFFFFFFF, ((TextView) button).getCurrentTextColor());
    }

    @Test
    public void dataBindingFillsPlaceholders() throws Exception {
        assertEquals("Hello, Ann", text("title"));
        assertEquals("Join now", text("go"));
        // updateData rebinds the existing widget tree, so placeholders change without a new build.
        engine.updateData(TemplateExample.user("Bob", true, "missing.png"));
        assertEquals("Hello, Bob", text("title"));
        assertEquals("Open VIP", text("go"));
        // Each widget keeps the data it was bound to, so getData shows the new user.
        assertEquals("Bob", root.findById("go").getData().getJSONObject("user").getString("name"));
        idle(150); // the running timer gesture sends the data bound now
        // The first log entry is the timer one, which shows that no tap fired earlier in this
        // test.
        assertEquals("timer -> count {id=Bob}", actions.log.get(0));
    }

    @Test
    public void tapAndTimerTriggersFireTheirActions() {
        View button = root.findById("go").getView();
        long now = SystemClock.uptimeMillis();
        // A drag is no tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60, 5, 0));
        assertTrue(actions.log.isEmpty());

        // tap sends a press and a release with no movement, which the button counts as a tap.
        TemplateExample.tap(button);
        assertEquals("tap -> openUrl https://example.org/u/Ann", actions.log.get(0));
        // openUrl starts an activity whose data is the bound URL, read back through the shadow
        // application.
        assertEquals("https://example.org/u/Ann", shadowOf(app).getNextStartedActivity().getDataString());

        // 150 ms later the timer fires once, with the data bound at that moment.
        idle(150);
        assertEquals(2, actions.log.size());
        assertEquals("timer -> count {id=Ann}", actions.log.get(1));
        assertTrue(!actions.log.contains("delay -> impression"));
        // By 1150 ms in total, the delayed impression action has fired and the timer has fired a
        // second time, giving four entries.
        idle(1000);
        assertEquals(4, actions.log.size());
        assertTrue(actions.log.contains("delay -> impression"));
        assertEquals(2, actions.log.stream().filter(line -> line.startsWith("timer")).count());
    }

    @Test
    public void feedBindsOneRowPerItem() throws Exception {
        // A row template whose text joins '#', n, a space and title. For n 1 and title One it
        // gives "#1 One".
        TemplateParser row = new TemplateParser(new JSONObject(
                "{\"body\":{\"type\":\"Text\",\"id\":\"t\",\"text\":\"${'#' + n + ' ' + title}\"}}"), null);
        FeedContainer feed = new FeedContainer(app);
        feed.setAttribute("layoutType", "list");
        ViewHost template = new TemplateEngine(app).createRootWidgetNode(row.getRootNode());
        feed.addChild(template);
        // Items carry this view type so the feed maps them to the template just added.
        int type = template.getNode().hashCode();
        List<FeedItem> items = new ArrayList<>();
        items.add(new FeedItem(new JSONObject("{\"n\":1,\"title\":\"One\"}"), type));
        items.add(new FeedItem(new JSONObject("{\"n\":2,\"title\":\"Two\"}"), type));
        feed.setItems(items);
        feed.refresh();
        // appendItems adds a row after the two that refresh already showed, making three.
        feed.appendItems(Collections.singletonList(new FeedItem(new JSONObject("{\"n\":3,\"title\":\"Three\"}"), type)));

        RecyclerView list = (RecyclerView) feed.getView();
        // A RecyclerView creates rows only once it is measured and laid out. 360 by 640 px is
        // enough to hold all three.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertEquals(3, list.getChildCount());
        assertEquals("#2 Two", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("#3 Three", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void bannerMakesOnePagePerDataEntryAndPlaysThem() throws Exception {
        // Registers the Banner type so the parser can make a BannerView for it.
        WidgetRegistry.registerAll(Collections.singletonList(new WidgetFactory("Banner") {
            @Override
            public ViewHost create(android.content.Context context) {
                return new BannerView(context);
            }
        }));
        // dataList binds to pages, one page per entry, each built from the single child. Looping
        // is off and the speed is 1000 ms.
        JSONObject template = new JSONObject("{\"body\":{\"type\":\"Banner\",\"dataList\":\"${pages}\","
                + "\"loop\":\"false\",\"speed\":\"1000\",\"children\":[{\"type\":\"Text\",\"text\":\"${title}\"}]}}");
        TemplateEngine bannerEngine = new TemplateEngine(app);
        ViewHost banner = bannerEngine.buildWithSubTemplates(template,
                new JSONObject("{\"pages\":[{\"title\":\"A\"},{\"title\":\"B\"}]}"), null);
        PageBannerView pages = (PageBannerView) banner.getView();
        // Auto play runs while the banner is in a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pages);
        // A short idle lets the now-attached banner build its pages.
        idle(50);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("A", ((TextView) pages.getPageView(0)).getText().toString());
        assertEquals("B", ((TextView) pages.getPageView(1)).getText().toString());
        assertEquals(0, pages.getCurrentItem());
        idle(1000);
        // After 1000 ms, one auto-play step moves to the second page.
        assertEquals(1, pages.getCurrentItem());
        // New data with one entry rebuilds the adapter to a single page, which now shows C.
        bannerEngine.updateData(new JSONObject("{\"pages\":[{\"title\":\"C\"}]}"));
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("C", ((TextView) pages.getPageView(0)).getText().toString());
    }

    @Test
    public void aCustomComponentGetsItsTargetOnceHoweverOftenItsTemplateIsParsed() throws Exception {
        JSONObject template = new JSONObject("{\"body\":{\"type\":\"CustomComponent\",\"targetId\":\"star\","
                + "\"targetProps\":{\"text\":\"*\"}}}");
        // The custom component map holds the target template for id star as a JSON string.
        JSONObject custom = new JSONObject().put("star", "{\"type\":\"Text\"}");
        for (int build = 0; build < 2; build++) {
            // Each of the two parses yields one child, so parsing again does not add the target a
            // second time.
            assertEquals(1, new TemplateParser(template, null, custom).getRootNode().getChildren().size());
        }
    }

    @Test
    public void keyframeAnimationChangesAPropertyOverTime() {
        View button = root.findById("go").getView();
        idle(500);
        // Midway, at 500 ms, alpha is near 0.6 and scale near 0.9, within the given tolerances.
        assertEquals(0.6f, button.getAlpha(), 0.1f);
        assertEquals(0.9f, button.getScaleX(), 0.05f);
        idle(700);
        // By 1200 ms the animation has ended, with both values at 1.
        assertEquals(1f, button.getAlpha(), 0.001f);
        assertEquals(1f, button.getScaleX(), 0.001f);
    }
}
