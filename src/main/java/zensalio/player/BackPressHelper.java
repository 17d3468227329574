package zensalio.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Decides whether a back press belongs to the player: while the controls are locked it only shows
 * them with a hint to unlock first; in full screen it returns the player to the page in portrait.
 */
public class BackPressHelper {

    private final VideoView videoView;
    private final ControlView controlView;

    public BackPressHelper(VideoView videoView, ControlView controlView) {
        this.videoView = videoView;
        this.controlView = controlView;
    }

    public boolean shouldHandleBack() {
        return controlView.isLocked() || videoView.isFullScreen();
    }

    public void handleBack(Activity activity) {
        if (controlView.isLocked()) {
            controlView.show();
            Toast.makeText(activity, R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
        } else if (videoView.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.stopFullScreen();
        }
    }
}
