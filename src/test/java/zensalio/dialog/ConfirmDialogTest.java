package zensalio.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreza.wmzw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmShowsItsTextsAndTellsTheCallbackThenCloses() {
        ConfirmDialog dialog = new ConfirmDialog(activity, new ConfigurableDialog.ButtonCallback() {
            @Override
            public void onPositive() {
                calls.add("positive");
            }

            @Override
            public void onNegative() {
                calls.add("negative");
            }
        }, "确定清除缓存吗？");
        dialog.show();
        dialog.setDetailText("");
        dialog.setPositiveText("清除");

        assertEquals("确定清除缓存吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_detail).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(List.of("positive"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadProgressMovesTheBar() {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.show();
        dialog.setProgress(42);

        assertEquals(42, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
    }
}
