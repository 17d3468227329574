/*
 * Opens two dialogs on a Robolectric activity through DialogHelper.showDialog, presses one button
 * on each, and checks that the pressed button either runs its listener or, having none, dismisses
 * the dialog.
 */
package zensalio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The web page's dialog shows each button that has text; it runs its action, or without one closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void buttonsRunTheirActionOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The second dialog's OK shows which slot is which: the fourth and fifth arguments fill
        // the negative button, the sixth and seventh the positive one.
        AlertDialog dialog = (AlertDialog) DialogHelper.showDialog(activity, "Title", "Leave the page?",
                "Stay", null, "Leave", (d, which) -> clicks.add("leave"));
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains queued main-thread work so the click's effects exist before the assertion reads
        // them.
        ShadowLooper.idleMainLooper();
        assertEquals("[leave]", clicks.toString());
        AlertDialog notice = (AlertDialog) DialogHelper.showDialog(activity, "Title", "Saved", "OK", null, null, null);
        assertEquals(View.VISIBLE, notice.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // OK was given no listener, so this click alone must dismiss the dialog.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());
    }
}
