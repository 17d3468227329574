/*
 * Opens the share dialog through its static show with a list of channel names and finds it through
 * ShadowDialog. The tests check which option rows are visible and what a tap does. The listener
 * records each picked channel in a list, so a test can assert which callback fired or that none
 * did.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galrera.framework.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * Used by both the listener and the asserts. JUnit creates a new test instance for each test,
     * so the list starts empty every time.
     */
    private final List<String> picked = new ArrayList<>();
    private final ShareDialog.ShareListener listener = new ShareDialog.ShareListener() {
        @Override
        public void onWeixin() {
            picked.add("weixin");
        }

        @Override
        public void onQq() {
            picked.add("qq");
        }

        @Override
        public void onPhone() {
            picked.add("phone");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void onlyTheNamedWaysShowAndATapReportsItAndCloses() {
        // The name "QQ", in capitals, still shows the qq row.
        ShareDialog.show(activity, new String[]{"phone", "QQ"}, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_phone).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_qq).getVisibility());
        // A channel that is not named stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_weixin).getVisibility());

        dialog.findViewById(R.id.ll_phone).performClick();

        // A tap on a row calls only that row's listener method and dismisses the dialog.
        assertEquals(List.of("phone"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noChannelsShowsAllAndCancelTellsNobody() {
        // An empty array shows every row, not none.
        ShareDialog.show(activity, new String[0], listener);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_weixin).getVisibility());
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog without calling the listener.
        dialog.findViewById(R.id.tv_cancel).performClick();

        assertTrue(picked.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
