/*
 * Covers the three factories: one takes an intent and an icon, one a shortcut id, and one nothing.
 * Each builder is then built into BubbleMetadata. The test checks that the same intent and icon
 * objects come back, that desired height and auto-expand pass through, and that the empty builder
 * fails when built with no target.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bubble builders carry the intent, icon or shortcut they are given into the metadata. */
@RunWith(RobolectricTestRunner.class)
public class BubbleBuilderTest {

    @Test
    public void buildersCarryTheirFields() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithBitmap(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        Notification.BubbleMetadata withIntent = BubbleBuilderIntentFactory.newBubbleBuilder(intent, icon)
                .setDesiredHeight(300).build();
        assertSame(intent, withIntent.getIntent());
        assertSame(icon, withIntent.getIcon());
        assertEquals(300, withIntent.getDesiredHeight());

        // A shortcut id alone is enough to build, and that id comes back unchanged.
        assertEquals("chat-1", BubbleBuilderShortcutFactory.newBubbleBuilder("chat-1").build().getShortcutId());

        Notification.BubbleMetadata fromEmpty = BubbleBuilderFactory.newBubbleBuilder()
                .setIntent(intent).setIcon(icon).setAutoExpandBubble(true).build();
        assertEquals(true, fromEmpty.getAutoExpandBubble());
        // With no intent, icon or shortcut set, build throws NullPointerException.
        assertThrows(NullPointerException.class, () -> BubbleBuilderFactory.newBubbleBuilder().build());
    }
}
