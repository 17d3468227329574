package zensalio.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.player.VideoView;
import zensalio.player.BackPressHelper;

@RunWith(RobolectricTestRunner.class)
public class LockControlViewTest {

    private Activity activity;
    private VideoView videoView;
    private LockControlView controller;
    private BackPressHelper backPressHelper;

    @Before
    public void setUp() {
        // Joined as the video screen joins them: controller bound to the player, panels added.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new VideoView(activity);
        activity.setContentView(videoView, new ViewGroup.LayoutParams(-1, 600));
        controller = new LockControlView(activity);
        backPressHelper = new BackPressHelper(videoView, controller);
        controller.setMediaPlayer(videoView);
        videoView.setVideoController(controller);
        controller.setupPanels("Lesson 1", false);
    }

    @Test
    public void lockButtonTogglesLockAndBackPressFollowsIt() {
        ImageView lock = controller.lockButton;
        assertFalse(backPressHelper.shouldHandleBack());

        lock.performClick();
        assertTrue(controller.isLocked());
        assertTrue(lock.isSelected());
        assertEquals(activity.getString(R.string.dkplayer_locked), ShadowToast.getTextOfLatestToast());
        assertTrue(backPressHelper.shouldHandleBack());

        // A locked back press only brings the controls up with the hint; the lock stays.
        controller.hide();
        backPressHelper.handleBack(activity);
        assertTrue(controller.isShowing());
        assertTrue(controller.isLocked());
        assertEquals(activity.getString(R.string.dkplayer_lock_tip), ShadowToast.getTextOfLatestToast());

        lock.performClick();
        assertFalse(controller.isLocked());
        assertFalse(lock.isSelected());
        assertEquals(activity.getString(R.string.dkplayer_unlocked), ShadowToast.getTextOfLatestToast());
        assertFalse(backPressHelper.shouldHandleBack());
    }

    @Test
    public void fullScreenBackPressReturnsToPortraitPage() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        videoView.startFullScreen();
        assertTrue(backPressHelper.shouldHandleBack());

        backPressHelper.handleBack(activity);
        assertFalse(videoView.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(backPressHelper.shouldHandleBack());
    }

    @Test
    public void lockShowsOnlyWithControlsInFullScreenAndHidesOnCompletion() {
        ImageView lock = controller.lockButton;
        View loading = controller.loadingBar;

        controller.show();
        videoView.startFullScreen();
        assertEquals(View.VISIBLE, lock.getVisibility());
        videoView.stopFullScreen();
        assertEquals(View.GONE, lock.getVisibility());

        controller.setPlayState(VideoView.STATE_PREPARING);
        assertEquals(View.VISIBLE, loading.getVisibility());

        videoView.startFullScreen();
        lock.performClick();
        controller.setPlayState(VideoView.STATE_PLAYBACK_COMPLETED);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, lock.getVisibility());
        assertFalse(lock.isSelected());
    }
}
