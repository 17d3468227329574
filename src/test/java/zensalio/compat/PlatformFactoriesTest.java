/*
 * Calls each platform-object factory and helper once and reads the built object back through the
 * platform's getters, so each check ties a value handed in to the same value on the result. It
 * covers content info built from clip data, and display cutouts with and without waterfall insets.
 * It also covers window insets with their animation and bounds, and several kinds of accessibility
 * info. Last come a blend-mode colour filter, font style, location request, locus ID and edge
 * effect. Content info and window insets are also rebuilt from an object built earlier, checking
 * that the rebuild keeps the value.
 */
package zensalio.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.ClipData;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.ContentInfo;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.LinearInterpolator;
import org.robolectric.RuntimeEnvironment;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import zensalio.accessibility.AccessibilityWindowInfoFactory;
import zensalio.accessibility.CollectionItemInfoFactory;
import zensalio.accessibility.RangeInfoFactory;
import zensalio.accessibility.TouchDelegateInfoFactory;
import zensalio.graphics.BlendModeFilters;
import zensalio.graphics.FontStyleFactory;
import zensalio.location.LocationRequestFactory;
import zensalio.locus.LocusIdFactory;
import zensalio.network.EdgeEffectFactory;

/** The platform-object factories build the Android objects they name, with the values handed in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformFactoriesTest {

    @Test
    public void factoriesCreateTheirPlatformObjects() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = ClipDataContentInfoBuilderHelper.createBuilder(clip, ContentInfo.SOURCE_CLIPBOARD).build();
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        // Rebuilding from an existing ContentInfo keeps its clip.
        assertEquals(clip, ContentInfoBuilderHelper.createBuilder(info).build().getClip());

        Insets safe = Insets.of(0, 40, 0, 0);
        Rect top = new Rect(100, 0, 200, 40);
        DisplayCutout cutout = DisplayCutoutHelper.createDisplayCutout(safe, null, top, null, null);
        // The safe inset top of 40 equals the height of the top bounding rect, which spans 0 to
        // 40.
        assertEquals(40, cutout.getSafeInsetTop());
        assertEquals(top, cutout.getBoundingRectTop());
        Insets waterfall = Insets.of(5, 0, 5, 0);
        // This helper takes an extra waterfall insets argument, which the cutout reports back
        // unchanged.
        assertEquals(waterfall, DisplayCutoutWithInsetsHelper
                .createDisplayCutout(safe, null, top, null, null, waterfall).getWaterfallInsets());

        WindowInsets insets = WindowInsetsBuilderHelper.createBuilder()
                .setInsets(WindowInsets.Type.statusBars(), safe).build();
        // Building from existing insets keeps the status-bar insets set above.
        assertEquals(safe, WindowInsetsBuilderFromInsetsHelper.createBuilder(insets).build()
                .getInsets(WindowInsets.Type.statusBars()));
        WindowInsetsAnimation animation = WindowInsetsAnimationHelper
                .createAnimation(WindowInsets.Type.ime(), new LinearInterpolator(), 250);
        assertEquals(250, animation.getDurationMillis());
        // The second argument, safe, becomes the upper bound of the bounds.
        assertEquals(safe, WindowInsetsAnimationBoundsHelper.createBounds(Insets.NONE, safe).getUpperBound());

        assertNotNull(AccessibilityWindowInfoFactory.newAccessibilityWindowInfo());
        // The factory returns a builder, so build is needed before the row index can be read.
        assertEquals(3, CollectionItemInfoFactory.newCollectionItemInfoBuilder().setRowIndex(3).build().getRowIndex());
        AccessibilityNodeInfo.RangeInfo range = RangeInfoFactory
                .newRangeInfo(AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_INT, 0f, 10f, 4f);
        assertEquals(4f, range.getCurrent(), 0f);
        HashMap<android.graphics.Region, android.view.View> targets = new HashMap<>();
        targets.put(new android.graphics.Region(0, 0, 10, 10), new android.view.View(RuntimeEnvironment.getApplication()));
        // One region mapped to one view gives an info that reports a single region.
        assertEquals(1, TouchDelegateInfoFactory.newTouchDelegateInfo(targets).getRegionCount());

        assertEquals(BlendMode.MULTIPLY,
                BlendModeFilters.createBlendModeColorFilter(Color.RED, BlendMode.MULTIPLY).getMode());
        // 700 goes in as the first argument and comes back as the font weight.
        assertEquals(700, FontStyleFactory.createFontStyle(700, 0).getWeight());
        // The 1000 ms handed to the builder factory becomes the request's interval.
        assertEquals(1000, LocationRequestFactory.createLocationRequestBuilder(1000).build().getIntervalMillis());
        assertEquals("chat", LocusIdFactory.newLocusId("chat").getId());
        // An empty locus ID is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> LocusIdFactory.newLocusId(""));
        // With null as the second argument an edge effect is still returned.
        assertNotNull(EdgeEffectFactory.newEdgeEffect(RuntimeEnvironment.getApplication(), null));
    }
}
