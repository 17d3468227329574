package zensalio.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zensalio.toast.ToastHelper;
import zensalio.widget.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadingStaysUntilDismissedWhileAResultClosesAfterTheDelay() {
        LoadingDialog tip = new LoadingDialog(activity);
        tip.setDelay(800);
        tip.show("正在登录中...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(dialog.isShowing());

        tip.showError("登录失败");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewLoadingCancelsThePendingClose() {
        LoadingDialog tip = new LoadingDialog(activity);
        tip.setDelay(800);
        tip.showSuccess("注册成功");
        tip.show("注册中...");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void repeatedToastWithinTheIntervalIsDropped() {
        ToastHelper toasts = new ToastHelper(activity);
        toasts.setInterval(1000L);
        toasts.show("请填写手机号码");
        toasts.show("请填写手机号码");
        toasts.show("获取不到支付产品");
        assertEquals(2, ShadowToast.shownToastCount());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        toasts.show("获取不到支付产品");
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void forcedUpdateCantBeClosedAndKeepsOnlyUpdate() {
        UpdateDialog dialog = new UpdateDialog(activity, new UpdateDialog.Callback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
        dialog.setForced(true);
        dialog.onBackPressed();

        assertTrue(dialog.isShowing());
    }
}
