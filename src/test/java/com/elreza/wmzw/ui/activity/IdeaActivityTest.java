/*
 * Walks the feedback flow from MainActivity's My tab through IdeaActivity and
 * CommitHistoryActivity against the StubServer. One test covers the empty history, the refusal of
 * a bad mobile number and sending through the confirm dialog. It ends with the new entry listed,
 * its number masked. The other checks that a draft saved on leaving comes back on reopening and is
 * cleared once sent. myTab is package-visible and shared with AppUpdateTest to reach the My
 * fragment's binding.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.databinding.ActivityCommitHistoryBinding;
import com.elreza.wmzw.databinding.ActivityIdeaBinding;
import com.elreza.wmzw.databinding.FragmentMyBinding;
import com.elreza.wmzw.ui.fragment.MyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Feedback from the My tab: the form, its confirm dialog, user/feedback, then the history from feedback/get. */
@RunWith(RobolectricTestRunner.class)
public class IdeaActivityTest {
    /**
     * A fresh server for each test, started before and stopped after.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    /** The My tab's binding, with the tab selected. */
    static FragmentMyBinding myTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_my);
        // Idling lets the tab switch run before the fragment manager is searched.
        AppStarter.idle(300);
        // The first MyFragment found is used; without one the test fails with an AssertionError.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (FragmentMyBinding) ((MyFragment) f).binding;
        }
        throw new AssertionError("no My tab");
    }

    @Test
    public void feedbackIsSentThenListedInHistory() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // The history layout on the My tab opens IdeaActivity, which follow then creates and
        // resumes.
        myTab(main).getHistoryLayout().performClick();
        IdeaActivity idea = (IdeaActivity) AppStarter.follow(main).get();
        ActivityIdeaBinding form = (ActivityIdeaBinding) idea.binding;

        // nothing sent yet: the history shows its empty view
        form.labelFirst.performClick();
        // labelFirst opens the history, and follow builds that activity so its list can be read.
        CommitHistoryActivity empty = (CommitHistoryActivity) AppStarter.follow(idea).get();
        RecyclerView emptyList = ((ActivityCommitHistoryBinding) empty.binding).recyclerView;
        // Sleep, then idle, gives the history request time to return before counting.
        Thread.sleep(300);
        AppStarter.idle(300);
        // With no data the adapter still counts one item, its empty view, while getData is empty.
        assertEquals(1, emptyList.getAdapter().getItemCount()); // the empty view
        assertEquals(0, ((com.elreza.wmzw.adapter.CommitAdapter) emptyList.getAdapter()).getData().size());

        // an invalid mobile number is refused before any dialog
        form.contentEdit.setText("希望增加更多星座运势");
        // This number is refused with a toast, and no dialog opens: the latest dialog is still the
        // same object as before the click.
        form.contactEdit.setText("12812345678");
        Dialog before = ShadowDialog.getLatestDialog();
        form.submitButton.performClick();
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());

        // A valid number now leads to the confirm dialog instead of a toast.
        form.contactEdit.setText("13812345678");
        form.submitButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认提交？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_cancel).performClick(); // labelled 确定
        // IdeaActivity finishes once the send completes, so await idles until isFinishing holds.
        AppStarter.await(idea::isFinishing);

        myTab(main).getHistoryLayout().performClick();
        IdeaActivity again = (IdeaActivity) AppStarter.follow(main).get();
        // After a successful send, the reopened form starts empty.
        assertEquals("", ((ActivityIdeaBinding) again.binding).contentEdit.getText().toString());
        ((ActivityIdeaBinding) again.binding).labelFirst.performClick();
        CommitHistoryActivity history = (CommitHistoryActivity) AppStarter.follow(again).get();
        RecyclerView list = ((ActivityCommitHistoryBinding) history.binding).recyclerView;
        com.elreza.wmzw.adapter.CommitAdapter adapter = (com.elreza.wmzw.adapter.CommitAdapter) list.getAdapter();
        // Waits until the history request has filled the adapter with the one entry just sent.
        AppStarter.await(() -> adapter.getData().size() == 1);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its first row, which
        // getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The number is masked: 13812345678 keeps its first three and last four digits, with four
        // asterisks between.
        assertEquals("138****5678", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("希望增加更多星座运势", ((TextView) row.findViewById(R.id.tv_opinion)).getText().toString());
        // The entry has no reply yet, so its reply block is gone.
        assertEquals(View.GONE, row.findViewById(R.id.layout_reply).getVisibility());
    }

    @Test
    public void aDraftStaysUntilItIsSent() throws Exception {
        Activity main = AppStarter.startToMain().get();
        myTab(main).getHistoryLayout().performClick();
        IdeaActivity idea = (IdeaActivity) AppStarter.follow(main).get();
        ActivityIdeaBinding form = (ActivityIdeaBinding) idea.binding;
        form.contentEdit.setText("草稿内容");
        form.contactEdit.setText("13900001111");
        // Leaving through imageView with text entered brings up the dialog handled on the next
        // line.
        form.imageView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // 确定: save and leave
        // Saving and leaving needs no server, so isFinishing already holds without any await.
        assertTrue(idea.isFinishing());

        myTab(main).getHistoryLayout().performClick();
        IdeaActivity reopened = (IdeaActivity) AppStarter.follow(main).get();
        ActivityIdeaBinding restored = (ActivityIdeaBinding) reopened.binding;
        // The reopened form restores both fields of the saved draft.
        assertEquals("草稿内容", restored.contentEdit.getText().toString());
        assertEquals("13900001111", restored.contactEdit.getText().toString());

        restored.submitButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // 确定
        // Sending goes through the server, so here await is needed before checking that the
        // activity finishes.
        AppStarter.await(reopened::isFinishing);
        myTab(main).getHistoryLayout().performClick();
        ActivityIdeaBinding after = (ActivityIdeaBinding) ((IdeaActivity) AppStarter.follow(main).get()).binding;
        // Once the draft is sent it is cleared, so both fields open empty.
        assertEquals("", after.contentEdit.getText().toString());
        assertEquals("", after.contactEdit.getText().toString());
    }
}
