/*
 * Drives PopupBuilder.Builder against a real Robolectric activity and reads the shown dialog
 * through ShadowDialog. Each test records listener calls into the calls list, which JUnit makes
 * fresh for each test instance, so order and count can be asserted exactly. texts and textView
 * walk the popup's view tree depth first to find labels and the button to click.
 */
package zensalio.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupBuilderTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so a dialog can attach to
        // its window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadingPopupShowsItsTextAndGoesAfterTheDelay() {
        LoadingPopupView popup = new PopupBuilder.Builder(activity).dismissOnTouchOutside(false).hasShadowBg().asLoading("清理中");
        // Once Oooo0 has been called, the popup's dialog must be the latest one and must be
        // showing.
        popup.Oooo0();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(popup).contains("清理中"));

        popup.delayDismissWith(2000, () -> calls.add("after"));
        // Idling 2100 ms on the main looper passes the 2000 ms delay, so the dismiss and then the
        // callback both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("after"), calls);
    }

    @Test
    public void confirmPopupButtonsDismissAndTellTheirListener() {
        // Passing "" as the cancel label still shows 取消, so an empty label falls back to that
        // default. The final false keeps the cancel button.
        BasePopupView popup = new PopupBuilder.Builder(activity).confirmDialog("提示", "支付失败", "", "确定",
                () -> calls.add("confirm"), () -> calls.add("cancel"), false).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(popup).containsAll(List.of("提示", "支付失败", "取消", "确定")));

        textView(popup, "确定").performClick();

        assertFalse(dialog.isShowing());
        // Only the confirm listener runs. The cancel listener must stay silent.
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void hiddenCancelLeavesOnlyConfirm() {
        BasePopupView popup = new PopupBuilder.Builder(activity).confirmDialog("提示", "内容", "", "确定",
                () -> calls.add("confirm"), () -> calls.add("cancel"), true).show();

        // true hides the cancel button, so its default label is absent from the tree.
        assertFalse(texts(popup).contains("取消"));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Adds the text of every TextView in pre-order, visiting ViewGroup children in index order.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView whose text matches exactly, searching depth first, or null when
     * none does.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
